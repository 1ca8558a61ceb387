/*
 * Loads store prices and restores past purchases through the Play Billing client, and caches the
 * results in PrefsStore. queryPrices and restorePurchases each build a fresh BillingClient. Once
 * setup reports OK, each issues two async queries, one for "subs" and one for "inapp", each over
 * its own SKU list. Price results land in onPricesLoaded, which stores one formatted price per SKU
 * for getPrice to read back. History results land in onHistoryLoaded, which rewrites per-SKU
 * ownership flags and then reports to the activity on the UI thread.
 */
package billing;

import android.content.Context;

import app.analytics.Analytics;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.Toaster;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.belritor.squats.main.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class BillingHelper {

    /**
     * Every entry here is priced by queryPrices, and every entry is reset to not-owned when
     * subscription history is restored. A new subscription SKU also needs a branch in
     * isStillValid, or it is treated as never expiring.
     */
    public static final String[] SUBS_SKUS = new String[]{
            //query each subscription with and without discount
            "squats_1month_discount",
            "squats_1month",
            "squats_3month_discount",
            "squats_3month",
            "squats_6month_discount",
            "squats_6month",
            "squats_1year_discount",
            "squats_1year"
    };
    /**
     * One-time products: onHistoryLoaded marks any "inapp" history record as owned without an
     * expiry check.
     */
    public static final String[] INAPP_SKUS = new String[]{
            //query lifetime with and without discount
            "squats_pro_discount",
            "squats_pro",
            "squats_pro_oto"
    };

    /**
     * Returns at once and gives no result; prices arrive later through onPricesLoaded and are read
     * with getPrice.
     */
    public static void queryPrices(MainActivity context) {
        // query prices from billing client
        BillingClient billingClient = BillingClient
                .newBuilder(context)
                .setListener((billingResult, purchases) -> onPurchasesUpdated(billingResult, purchases))
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup fails nothing is queried, and the prices cached by an earlier run stay
                // in prefs unchanged.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }

                // Query subscriptions
                queryProductDetails(context, billingClient, "subs", SUBS_SKUS);

                // Query in-app purchases
                queryProductDetails(context, billingClient, "inapp", INAPP_SKUS);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    /**
     * Reads the value onPricesLoaded wrote under the same "IAB_PRICE_" + sku key; before any load
     * it returns "", which PurchaseDialog takes as "no price to show".
     */
    public static String getPrice(Context context, String sku) {
        return PrefsStore.getStringPref(context, "IAB_PRICE_" + sku, "");
    }

    private static void onPurchasesUpdated(
            BillingResult billingResult,
            List purchases
    ) {

    }

    /**
     * The type passed in selects how each product's price is read. On a non-OK result nothing is
     * written. SKUs the store does not return keep whatever price was cached for them before.
     */
    private static void onPricesLoaded(
            String type,
            MainActivity context,
            BillingResult billingResult,
            List details
    ) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        for (Object detail : details) {
            ProductDetails details1 = (ProductDetails) detail;
            String sku = details1.getProductId();
            // Starts empty, so a product with no usable offer overwrites its cached price with "",
            // and the dialog then hides that price line.
            String price = "";
            if ("inapp".equals(type)) {
                // in-app product
                ProductDetails.OneTimePurchaseOfferDetails one_time_purchase =
                        details1.getOneTimePurchaseOfferDetails();
                if (one_time_purchase != null) {
                    price = one_time_purchase.getFormattedPrice();
                }
            } else {
                // subscription
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = details1.getSubscriptionOfferDetails();
                // Uses whichever offer the store lists first and that offer's first pricing phase;
                // other offers and later phases are ignored.
                if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                    ProductDetails.SubscriptionOfferDetails
                            offerDetails =
                            subscriptionOfferDetails.get(0);
                    List<ProductDetails.PricingPhase> pricingPhaseList =
                            offerDetails.getPricingPhases()
                                    .getPricingPhaseList();
                    price = pricingPhaseList.get(0).getFormattedPrice();
                }
            }
            // Same key format as getPrice, so the two must change together.
            PrefsStore.putString(context, "IAB_PRICE_" + sku, price);
        }
    }

    /**
     * Same connection sequence as queryPrices, but the two queries read purchase history instead
     * of prices; the outcome reaches the user through onHistoryLoaded and onRecoverDone.
     */
    public static void restorePurchases(MainActivity context) {
        BillingClient billingClient = BillingClient
                .newBuilder(context)
                .setListener((billingResult, purchases) -> onHistoryUpdated(billingResult, purchases))
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }

                // Query subscriptions
                queryPurchaseHistory(context, billingClient, "subs", BillingHelper.SUBS_SKUS);

                // Query in-app purchases
                queryPurchaseHistory(context, billingClient, "inapp", BillingHelper.INAPP_SKUS);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Always refreshes the activity so changed ownership flags show. The analytics event and
     * success toast appear only when this restore went from no purchase to some purchase.
     */
    private static void onRecoverDone(MainActivity context, boolean purchaseMade) {
        context.refreshView();

        if (purchaseMade) {
            Analytics.logEvent(context, "IAB_RECOVER");
            showRecoveredToast(context);
        }
    }

    /**
     * Called once per query type, so a restore runs this twice, once with SUBS_SKUS and once with
     * INAPP_SKUS. Each call resets only its own list's flags before setting them again from the
     * records.
     */
    private static void onHistoryLoaded(
            MainActivity context,
            String[] skus,
            String type,
            BillingResult billingResult,
            List records
    ) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }

        // Snapshot taken before the reset below, so the comparison at the end can tell whether
        // this restore created ownership that was not there before.
        boolean subscriptionPurchased = PrefsStore.hasAnyPurchase(context);

        // Clears only the SKUs of this query type, so restoring subscriptions leaves in-app flags
        // untouched and vice versa. A SKU with no matching record ends up false.
        for (String SKU : skus) {
            PrefsStore.setIabSku(context, SKU, false);
        }

        if (records != null)
            for (Object record_obj : records) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) record_obj;
                for (String SKU : record.getProducts()) {
                    // In-app records always count. A subscription record counts only while its
                    // period lasts: a "squats_1month" record bought two months ago fails
                    // isStillValid and stays false.
                    if ("inapp".equals(type) || isStillValid(SKU, record.getPurchaseTime())) {
                        PrefsStore.setIabSku(context, SKU, true);
                    }
                }
            }

        // True only for a false-to-true change. Example: no purchase before and a valid yearly
        // record gives true; a purchase already owned gives false even if it is restored again.
        final boolean purchaseMade = !subscriptionPurchased && PrefsStore.hasAnyPurchase(context);

        // onRecoverDone refreshes views and shows a toast, so it is posted to the activity's UI
        // thread rather than run on the billing callback's thread.
        context.runOnUiThread(() -> onRecoverDone(context, purchaseMade));
    }

    private static void onHistoryUpdated(
            BillingResult billingResult,
            List purchases
    ) {

    }

    /**
     * Shows the success toast with the restored-purchase string from ResourceIds.
     */
    private static void showRecoveredToast(MainActivity context) {
        Toaster.show(
                context,
                ResourceIds.purchase_restoredkinda,
                Toaster.ToastType.TOAST_SUCCESS
        );
    }

    /**
     * Builds one product entry per SKU, all with the same type, and sends them as a single
     * request; the callback forwards type and context so onPricesLoaded knows how to read the
     * prices.
     */
    private static void queryProductDetails(
            MainActivity context,
            BillingClient billingClient,
            String type,
            String[] skus
    ) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String SKU : skus) {
            QueryProductDetailsParams
                    .Product product =
                    QueryProductDetailsParams
                            .Product
                            .newBuilder()
                            .setProductId(SKU)
                            .setProductType(type)
                            .build();
            products.add(product);
        }
        QueryProductDetailsParams
                params =
                QueryProductDetailsParams
                        .newBuilder()
                        .setProductList(products)
                        .build();

        billingClient.queryProductDetailsAsync(
                params, (billingResult, details) -> {
                    onPricesLoaded(
                            type,
                            context,
                            billingResult,
                            details
                    );
                }
        );
    }

    /**
     * The request filters only by product type. The skus array is not sent to the store; it is
     * passed on so onHistoryLoaded knows which flags to reset.
     */
    private static void queryPurchaseHistory(
            MainActivity context,
            BillingClient billingClient,
            String type,
            String[] skus
    ) {
        QueryPurchaseHistoryParams
                params =
                QueryPurchaseHistoryParams
                        .newBuilder()
                        .setProductType(type)
                        .build();

        billingClient.queryPurchaseHistoryAsync(
                params,
                (billingResult, records) -> {
                    onHistoryLoaded(
                            context,
                            skus,
                            type,
                            billingResult,
                            records
                    );
                }
        );
    }

    /**
     * Works out expiry from the purchase time plus a fixed period, so renewals that produce no
     * newer record are not seen here. Calendar.add clamps to the month's end: a purchase on 31
     * January plus one month expires on the last day of February. SKUs not listed, such as the
     * in-app ones, return true.
     */
    static boolean isStillValid(String sku, long purchaseTime) {

        Calendar expirationTime = Calendar.getInstance();
        expirationTime.setTimeInMillis(purchaseTime);

        if ("squats_1month".equals(sku) || "squats_1month_discount".equals(sku)) {
            //one month
            expirationTime.add(Calendar.MONTH, 1);
        } else if ("squats_3month".equals(sku) || "squats_3month_discount".equals(sku)) {
            //3 months
            expirationTime.add(Calendar.MONTH, 3);
        } else if ("squats_6month".equals(sku) || "squats_6month_discount".equals(sku)) {
            //6 months
            expirationTime.add(Calendar.MONTH, 6);
        } else if ("squats_1year".equals(sku) || "squats_1year_discount".equals(sku)) {
            //1 year
            expirationTime.add(Calendar.YEAR, 1);
        } else {
            //a different sku?
            return true;
        }

        // valid as long as the current time is not past the expiration time
        return System.currentTimeMillis() <= expirationTime.getTimeInMillis();
    }
}
