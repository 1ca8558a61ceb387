// Stands in for Play Billing's com.android.billingclient.api.BillingClient: a store on this device
// that answers unpaid. It connects, holds no purchases, returns details for the products asked
// without a known price, and every launched purchase ends as cancelled by the user. Only a test's
// own call to recordPurchase or recordPrice puts a purchase or a price in it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String SUBS = "subs";
        String INAPP = "inapp";
    }

    private static final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();
    private static final Map<String, String> prices = new HashMap<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This is ignored here. Play Billing's build throws IllegalArgumentException when pending
         * purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // A null listener is accepted here, unlike Play Billing, whose build throws for it.
            return new BillingClient(listener);
        }
    }

    // For tests only: the store keeps a purchase of productId made at purchaseTime.
    public static synchronized void recordPurchase(String productType, String productId, long purchaseTime) {
        history.computeIfAbsent(productType, type -> new ArrayList<>()).add(new PurchaseHistoryRecord(productId, purchaseTime));
    }

    // For tests only: the store quotes formattedPrice for productId.
    public static synchronized void recordPrice(String productId, String formattedPrice) {
        prices.put(productId, formattedPrice);
    }

    // For tests only: the store forgets every recorded purchase and price.
    public static synchronized void clearStore() {
        history.clear();
        prices.clear();
    }

    /**
     * The setup callback is answered at once on the calling thread, before startConnection
     * returns. Play Billing reports setup later through the callback.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            String price;
            synchronized (BillingClient.class) {
                price = prices.getOrDefault(product.getProductId(), "");
            }
            details.add(new ProductDetails(product.getProductId(), product.getProductType(), price));
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records;
        synchronized (BillingClient.class) {
            records = new ArrayList<>(history.getOrDefault(params.getProductType(), new ArrayList<>()));
        }
        listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // The store never hands out a purchase, so no token can be acknowledged.
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The user leaves the purchase screen without paying.
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        // OK is returned only after the listener has already heard the cancel, all within this
        // call.
        return new BillingResult(BillingResponseCode.OK);
    }
}
