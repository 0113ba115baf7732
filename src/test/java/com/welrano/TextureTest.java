/*
 * Checks that loadTexture reports each texture that loads to the game's native side through
 * native_onTextureUploadedCallback, with its name and a number, in request order, and reports
 * nothing for a missing file.
 */
package com.welrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ideaworks3d.marmalade.ShadowMybfglib;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureTest
{
    @Test
    public void loadedTexturesReachTheGameAndAMissingOneDoesNot() throws InterruptedException
    {
        mybfglib activity = Robolectric.buildActivity(mybfglib.class).setup().get();
        ShadowMybfglib.calls.clear();

        // The uploader takes them in order, so the missing one is done when blue.png arrives.
        activity.loadTexture("red.png");
        activity.loadTexture("missing.png");
        activity.loadTexture("blue.png");
        // The upload runs on another thread, so the test polls the record every 50 ms, for up to
        // about 10 s, until two calls have arrived.
        for (int waited = 0; waited < 10000 && ShadowMybfglib.calls.size() < 2; waited += 50)
        {
            Thread.sleep(50);
        }

        List<String> calls = ShadowMybfglib.calls;
        // Exactly two calls: a third would mean the missing texture was reported too.
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).matches("native_onTextureUploadedCallback\\(red\\.png, \\d+\\)"));
        assertTrue(calls.get(1), calls.get(1).matches("native_onTextureUploadedCallback\\(blue\\.png, \\d+\\)"));
        // The names hold no digits, so stripping non-digits leaves each call's number, and the two
        // textures must get different numbers.
        assertNotEquals(calls.get(0).replaceAll("\\D", ""), calls.get(1).replaceAll("\\D", ""));
    }
}
