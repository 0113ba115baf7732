// Stand-in for the Play expansion downloader's client side. It keeps no download records, so each
// call needs the licence check and starts the download service for it.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;

public class DownloaderClientMarshaller {
    /**
     * Always starts the service, unlike the library, which first checks whether a download is
     * needed.
     */
    public static void startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }
}
