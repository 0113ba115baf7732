// Stand-in for the app tracker's SDK, an ad tracking service: it records nothing.
package com.mobileapptracker;

public class MobileAppTracker {
    /**
     * Empty, unlike the SDK: no purchase is reported.
     */
    public void trackPurchase(String eventName, int purchaseState, double revenue, String currency) {
    }
}
