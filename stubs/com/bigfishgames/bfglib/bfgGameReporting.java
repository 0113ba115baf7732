// Stand-in for the publisher's SDK game reporting, which this build leaves off: it sends nothing.
package com.bigfishgames.bfglib;

public class bfgGameReporting {
    private static final bfgGameReporting sharedInstance = new bfgGameReporting();

    public static bfgGameReporting sharedInstance() { return sharedInstance; }

    public void logMainMenuShown() {}
    public void logRateMainMenuCanceled() {}
    public void logOptionsShown() {}
    public void logPurchaseSuccessful() {}
    public void logPurchaseSuccessful(String productID) {}
    public void logPurchaseMainMenuShown() {}
    public void logPurchasePayWallShown(String placementID) {}
    public void logLevelStart(String levelID) {}
    public void logLevelFinished(String levelID) {}
    public void logMiniGameStart(String miniGameID) {}
    public void logMiniGameSkipped(String miniGameID) {}
    public void logMiniGameFinished(String miniGameID) {}
    public void logAchievementEarned(String achievementID) {}
    public void logTellAFriendTapped() {}
    public void logIAPButtonTapped(int buttonNumber) {}
    public void logGameCompleted() {}
}
