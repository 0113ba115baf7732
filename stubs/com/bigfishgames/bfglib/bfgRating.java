// Stand-in for the publisher's SDK rating prompts, which this build leaves off: it prompts for nothing.
package com.bigfishgames.bfglib;

import android.app.Activity;

public class bfgRating {
    private static final bfgRating sharedInstance = new bfgRating();

    public static bfgRating sharedInstance() { return sharedInstance; }

    public void immediateTrigger(Activity activity) {}
    public void mainMenuRateApp() {}
    public void reset() {}
    public void userDidSignificantEvent(boolean canPromptForRating) {}
}
