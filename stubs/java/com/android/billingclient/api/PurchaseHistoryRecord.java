// Stands in for Play Billing's com.android.billingclient.api.PurchaseHistoryRecord: one earlier
// purchase the store holds.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class PurchaseHistoryRecord {

    private final String productId;
    private final long purchaseTime;

    PurchaseHistoryRecord(String productId, long purchaseTime) {
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
