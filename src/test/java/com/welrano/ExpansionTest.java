/*
 * Checks the expansion-file side of mybfglib: where the obb folder is and how the main and patch
 * file names are built from versionCode and the package. It also checks that a broadcast to the
 * alarm receiver named by the downloader service starts MyDownloaderService.
 */
package com.welrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpansionTest
{
    @Test
    public void obbFolderAndFileNamesFollowTheManifest()
    {
        mybfglib activity = Robolectric.buildActivity(mybfglib.class).setup().get();

        String obbFolder = activity.getObbFolder();
        assertEquals(Environment.getExternalStorageDirectory() + "/Android/obb/com.welrano/", obbFolder);
        // File drops the trailing slash, so this checks that Android/obb exists as a directory,
        // not the package folder under it.
        assertTrue(new File(obbFolder).getParentFile().isDirectory());
        // versionCode 1 in AndroidManifest.xml
        assertEquals(1, activity.getVersionCode(activity));
        // The flag chooses the prefix: true gives main and false gives patch, each followed by
        // versionCode, then the package, then obb.
        assertEquals("main.1.com.welrano.obb", activity.getExpansionAPKFileName(true));
        assertEquals("patch.1.com.welrano.obb", activity.getExpansionAPKFileName(false));
    }

    @Test
    public void downloaderAlarmStartsTheDownloaderService()
    {
        Application application = RuntimeEnvironment.getApplication();
        // The receiver's class name is read from the service, so the test follows whichever
        // receiver the service names.
        String alarmReceiver = Robolectric.buildService(MyDownloaderService.class).get().getAlarmReceiverClassName();

        application.sendBroadcast(new Intent().setClassName(application, alarmReceiver));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(MyDownloaderService.class.getName(), started.getComponent().getClassName());
    }
}
