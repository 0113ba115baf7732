// Stand-in for the publisher's SDK manager, its ads, branding and info screens, which this build
// leaves off: it is never initialized and shows nothing.
package com.bigfishgames.bfglib;

import android.app.Activity;
import android.os.Bundle;

public class bfgManager {
    private static final bfgManager sharedInstance = new bfgManager();

    public static bfgManager sharedInstance() { return sharedInstance; }
    public static boolean isInitialized() { return false; }

    public void initializeWithActivity(Activity activity, Bundle savedInstanceState) {}
    public void activityCreated(Activity activity) {}
    public void activityFinished(Class<?> activityClass) {}
    public void resume(Class<?> activityClass) {}
    public void pause(Class<?> activityClass) {}
    public void destroy() {}
    public void notification_purchase_ended(NSNotification notification) {}
    public boolean checkForInternetConnection(boolean showAlert) { return false; }
    public long currentPlaytime() { return 0; }
    public boolean startAds(int adType) { return false; }
    public void showAds() {}
    public void hideAds() {}
    public void stopAds() {}
    public boolean startBranding() { return false; }
    public void stopBranding() {}
    public void showMoreGames() {}
    public void removeMoreGames() {}
    public void showPrivacy() {}
    public void showSupport() {}
    public void showTerms() {}
}
