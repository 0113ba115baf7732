// Stand-in for the publisher's SDK newsletter screen, which this build leaves off: it shows nothing
// and keeps the sent flag.
package com.bigfishgames.bfglib;

import android.app.Activity;

public class bfgSplash {
    private static boolean newsletterSent = false;

    public static void displayNewsletter(Activity activity) {
    }

    public static boolean getNewsletterSent() {
        return newsletterSent;
    }

    public static void setNewsletterSent(boolean sent) {
        newsletterSent = sent;
    }
}
