/*
 * Passes each broadcast it receives to DownloaderClientMarshaller, which starts
 * MyDownloaderService when a download is required.
 */
package com.welrano;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class MyDownloaderAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, MyDownloaderService.class);
    }
}
