// Stand-in for Amazon's in-app purchasing service. It answers unpaid: a purchase fails and the
// updates hold no receipt, unless a test's own markOwned call has bought that SKU. As the service
// does, it answers the registered observer after the call returns, on the main thread.
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class PurchasingManager {
    private static final Set<String> ownedSkus = new HashSet<String>();
    private static BasePurchasingObserver observer;

    public static void registerObserver(BasePurchasingObserver purchasingObserver) {
        observer = purchasingObserver;
    }

    /**
     * Does nothing here, so the observer never gets a user-ID answer, which Amazon's service
     * sends.
     */
    public static void initiateGetUserIdRequest() {
    }

    public static synchronized void initiatePurchaseRequest(String sku) {
        final PurchaseResponse response = new PurchaseResponse(ownedSkus.contains(sku)
                ? PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL : PurchaseResponse.PurchaseRequestStatus.FAILED);
        answer(() -> observer.onPurchaseResponse(response));
    }

    public static synchronized void initiatePurchaseUpdatesRequest(Offset offset) {
        final Set<Receipt> receipts = new HashSet<Receipt>();
        for (String sku : ownedSkus) {
            receipts.add(new Receipt(sku));
        }
        answer(() -> observer.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(receipts)));
    }

    /** Only for tests: the user has bought this SKU. */
    public static synchronized void markOwned(String sku) {
        ownedSkus.add(sku);
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
