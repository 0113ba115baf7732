package com.welrano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ideaworks3d.marmalade.ShadowMybfglib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches mybfglib as Android does, then calls it as the game's native code does and
 * prints what comes back and what reaches the game's native side. Run it with
 * mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
    @Test
    public void start() throws InterruptedException
    {
        mybfglib activity = Robolectric.buildActivity(mybfglib.class).setup().get();
        activity.stopLoadDialog();

        activity.loadTexture("red.png");
        activity.loadTexture("blue.png");
        activity.AmazonInitiatePurchaseRequest("com.welrano.seunlock");
        activity.AmazonInitiatePurchaseUpdatesRequest("com.welrano.seunlock");
        // The store posts its answers to the main looper, and idling runs them.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("obb folder: " + activity.getObbFolder());
        System.out.println("main expansion file: " + activity.getExpansionAPKFileName(true));

        // Waits up to 10 s for four native calls: two texture uploads and two purchase states.
        for (int waited = 0; waited < 10000 && ShadowMybfglib.calls.size() < 4; waited += 50)
        {
            Thread.sleep(50);
        }
        System.out.println("reached the game's native side: " + ShadowMybfglib.calls);
    }
}
