// Stand-in for Amazon's in-app purchasing answer to a purchase.
package com.amazon.inapp.purchasing;

public final class PurchaseResponse {
    /**
     * Only two statuses here; Amazon's SDK also has INVALID_SKU and ALREADY_ENTITLED.
     */
    public enum PurchaseRequestStatus { SUCCESSFUL, FAILED }

    private final PurchaseRequestStatus status;

    PurchaseResponse(PurchaseRequestStatus status) {
        this.status = status;
    }

    public PurchaseRequestStatus getPurchaseRequestStatus() {
        return status;
    }
}
