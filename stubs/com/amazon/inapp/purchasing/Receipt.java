// Stand-in for Amazon's in-app purchasing receipt: the SKU that was bought.
package com.amazon.inapp.purchasing;

public final class Receipt {
    private final String sku;

    Receipt(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
