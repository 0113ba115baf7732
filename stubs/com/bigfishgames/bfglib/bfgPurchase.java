// Stand-in for the publisher's SDK purchases, a billing service that this build leaves off: it
// sells nothing and knows no product.
package com.bigfishgames.bfglib;

import android.app.Activity;

import java.util.Hashtable;

public class bfgPurchase {
    private static final bfgPurchase sharedInstance = new bfgPurchase();

    public static bfgPurchase sharedInstance() { return sharedInstance; }

    public void setupService(Activity activity) {}
    public void startUsingService() {}
    public void resumeUsingService() {}
    public void stopUsingService() {}
    public void cleanupService() {}
    public boolean acquireProductInformation() { return false; }
    public boolean acquireProductInformation(String productID) { return false; }
    public Hashtable<String, Object> productInformation() { return null; }
    public Hashtable<String, Object> productInformation(String productID) { return null; }
    public boolean beginPurchase() { return false; }
    public boolean beginPurchase(String productID) { return false; }
    public void completePurchase(String response) {}
    public boolean isPurchased() { return false; }
    public boolean isPurchased(String productID) { return false; }
    public void restorePurchase() {}
    public void restorePurchase(String receipt) {}
}
