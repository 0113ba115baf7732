/*
 * Supplies the expansion-file downloader service with its licensing public key, the build's salt,
 * and the class name of the alarm receiver to use.
 */
package com.welrano;

import com.bigfishgames.bfglib.BuildConfig;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class MyDownloaderService extends DownloaderService {

    @Override
    public String getPublicKey() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }

    @Override
    public byte[] getSALT() {
        return BuildConfig.gSalt;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return MyDownloaderAlarmReceiver.class.getName();
    }
}
