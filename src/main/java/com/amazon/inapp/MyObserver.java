/*
 * Turns the store's answers into purchase states and passes each to mybfglib's shared instance
 * through SetPurchaseState: a purchase answer sets 2 on success and 1 otherwise, and an updates
 * answer sets 4 or 3, as below.
 */
package com.amazon.inapp;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.Receipt;
import com.welrano.mybfglib;

public class MyObserver extends BasePurchasingObserver {
    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        if (response.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL) {
            mybfglib.GetSharedInstance().SetPurchaseState(2);
        } else {
            mybfglib.GetSharedInstance().SetPurchaseState(1);
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        // Restored only when one of the receipts is for the unlock that the game asked about.
        for (Receipt receipt : response.getReceipts()) {
            // The first receipt whose SKU equals the unlock name sets 4 and returns, so each
            // answer sets only one state; an empty receipt set falls through to 3.
            if (receipt.getSku().equals(mybfglib.GetUnlockName())) {
                mybfglib.GetSharedInstance().SetPurchaseState(4);
                return;
            }
        }
        mybfglib.GetSharedInstance().SetPurchaseState(3);
    }
}
