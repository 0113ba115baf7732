/*
 * Checks the state right after a normal launch: mybfglib is the shared instance, asks for sensor
 * landscape, shows a Loading... dialog and has a receiver for screen-off broadcasts registered.
 */
package com.welrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void launchShowsTheLoadingDialogAndListensToTheScreen()
    {
        mybfglib activity = Robolectric.buildActivity(mybfglib.class).setup().get();

        // MyObserver and MyAlarmReceiver reach the activity only through GetSharedInstance, so it
        // must return this very object.
        assertSame(activity, mybfglib.GetSharedInstance());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // getLatestDialog gives the last dialog shown, here the one made during setup.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading...", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
    }
}
