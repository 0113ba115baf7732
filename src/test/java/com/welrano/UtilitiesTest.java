package com.welrano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest
{
    private mybfglib activity;

    @Before
    public void launch()
    {
        activity = Robolectric.buildActivity(mybfglib.class).setup().get();
    }

    @Test
    public void sdkWrappersGiveTheirOffValuesInThisBuild()
    {
        assertEquals(0, activity.getInteger("k", 5));
        assertFalse(activity.startAds(1));
    }

    @Test
    public void blankStringsMailAndFiles() throws IOException
    {
        assertTrue(activity.IsStringEmptyOrBlank(null));
        assertTrue(activity.IsStringEmptyOrBlank("  "));
        assertFalse(activity.IsStringEmptyOrBlank("a"));

        activity.sendEMail("player@example.com", "Hello", "<b>Hi</b>");
        // The mail is wrapped in a chooser, so the started intent is ACTION_CHOOSER and the send
        // intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/html", mail.getType());
        assertArrayEquals(new String[] { "player@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // A real temporary file, so isFileExists is checked against the file system both before
        // and after the file is deleted.
        File file = File.createTempFile("mybfglib", ".obb");
        assertTrue(MyUtils.isFileExists(file.getPath()));
        assertTrue(file.delete());
        assertFalse(MyUtils.isFileExists(file.getPath()));
    }
}
