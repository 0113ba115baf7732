/*
 * Drives mybfglib through pause, resume and window-focus changes under Robolectric and checks two
 * outputs: whether a receiver for screen-off broadcasts is registered, which the tests expect
 * while the game runs and not after it pauses, and isWeCanResumeAMusic. The loading dialog, the
 * focus flag, the keyguard state and the screen broadcasts are the inputs whose combinations are
 * tried.
 */
package com.welrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
    private ActivityController<mybfglib> controller;
    private mybfglib activity;

    @Before
    public void launch()
    {
        controller = Robolectric.buildActivity(mybfglib.class).setup();
        activity = controller.get();
    }

    private boolean isScreenReceiverRegistered()
    {
        // Asks the shadow application whether any registered receiver would take a screen-off
        // broadcast.
        return shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void loadingDialogIsShownOnceAndUndoesPausesUntilStopped()
    {
        activity.startLoadDialog();
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        activity.startLoadDialog();
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A second startLoadDialog replaces the dialog: the first is dismissed and a new one
        // shows.
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("Loading...", shadowOf(second).getMessage().toString());

        // While the dialog shows, a pause leaves the screen receiver registered.
        controller.pause();
        assertTrue(isScreenReceiverRegistered());

        activity.stopLoadDialog();
        assertFalse(second.isShowing());
        // Once the dialog is stopped, a resume followed by a pause does unregister it.
        controller.resume().pause();
        assertFalse(isScreenReceiverRegistered());
    }

    @Test
    public void focusLossDoesNotPauseAndMusicResumesOnlyWithFocus()
    {
        // Stopping the launch dialog first lets pauses and focus changes take effect in this test.
        activity.stopLoadDialog();
        controller.windowFocusChanged(false);
        assertTrue(isScreenReceiverRegistered());
        // A resume while focus is lost does not allow music; the resume after focus returns does.
        controller.resume();
        assertFalse(activity.isWeCanResumeAMusic());
        controller.windowFocusChanged(true);
        controller.resume();
        assertTrue(activity.isWeCanResumeAMusic());

        // the ignore flag lasts until the first focus change after it was set
        activity.startLoadDialog();
        controller.windowFocusChanged(false);
        controller.pause();
        assertFalse(isScreenReceiverRegistered());
    }

    @Test
    public void resumeUnderTheKeyguardIsRepeatedOnceItIsGone() throws InterruptedException
    {
        activity.stopLoadDialog();
        KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
        // The shadow keyguard now reports restricted input, as when the screen is locked, so the
        // next resume runs under it.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        controller.windowFocusChanged(false);
        controller.resume();
        assertFalse(activity.isWeCanResumeAMusic());

        controller.windowFocusChanged(true);
        // Focus returns and the keyguard clears only after the refused resume, so music can come
        // only from a later repeat of that resume.
        shadowOf(keyguard).setinRestrictedInputMode(false);
        // One idle() does not bring the repeat, so the loop sleeps in 50 ms steps and idles the
        // main looper each time, giving up after about 3000 ms.
        for (int waited = 0; waited < 3000 && !activity.isWeCanResumeAMusic(); waited += 50)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isWeCanResumeAMusic());
    }

    @Test
    public void screenOffPausesAndUserPresentResumes()
    {
        activity.stopLoadDialog();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered only when the main looper is idled; it pauses the game, which
        // unregisters the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(isScreenReceiverRegistered());

        controller.windowFocusChanged(false);
        controller.resume();
        // The resume registers the receiver again.
        assertTrue(isScreenReceiverRegistered());
        controller.windowFocusChanged(true);
        // Focus is back but no user-present broadcast has arrived yet, so music must still wait;
        // that broadcast is what allows it.
        assertFalse(activity.isWeCanResumeAMusic());
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isWeCanResumeAMusic());
    }
}
