// Stands in for Play Billing's com.android.billingclient.api.Purchase. The stand-in store ends
// every purchase flow as cancelled, so it never hands one out.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public interface PurchaseState {
        /**
         * Only PURCHASED is defined here; Play Billing also defines UNSPECIFIED_STATE and PENDING.
         */
        int PURCHASED = 1;
    }

    private final String productId;
    private final long purchaseTime;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    Purchase(String productId, long purchaseTime, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
