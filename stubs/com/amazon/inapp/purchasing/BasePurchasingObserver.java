// Stand-in for Amazon's in-app purchasing observer, which the app extends to take the answers.
package com.amazon.inapp.purchasing;

public class BasePurchasingObserver {
    public void onPurchaseResponse(PurchaseResponse response) {
    }

    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
    }
}
