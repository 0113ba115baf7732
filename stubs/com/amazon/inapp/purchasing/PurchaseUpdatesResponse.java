// Stand-in for Amazon's in-app purchasing answer to an updates request: the receipts of what the
// user owns.
package com.amazon.inapp.purchasing;

import java.util.Set;

public final class PurchaseUpdatesResponse {
    private final Set<Receipt> receipts;

    PurchaseUpdatesResponse(Set<Receipt> receipts) {
        this.receipts = receipts;
    }

    public Set<Receipt> getReceipts() {
        return receipts;
    }
}
