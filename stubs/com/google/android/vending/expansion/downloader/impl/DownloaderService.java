// Stand-in for the Play expansion downloader's service. It checks the licence with the app's key and
// salt; the licence-server stand-in refuses, so it stops without downloading.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public abstract class DownloaderService extends Service {
    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(getSALT(), getPackageName(), deviceId)),
                getPublicKey()).checkAccess(new LicenseCheckerCallback() {
                    // Here allow just stops the service, as the other answers do, while the Play
                    // downloader service goes on to fetch the expansion files once licensed.
                    public void allow(int reason) {
                        stopSelf();
                    }

                    public void dontAllow(int reason) {
                        stopSelf();
                    }

                    public void applicationError(int errorCode) {
                        stopSelf();
                    }
                });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
