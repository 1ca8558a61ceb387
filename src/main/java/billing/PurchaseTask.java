/*
 * Runs one Google Play purchase for a single sku as a background task, and first restores any
 * earlier purchases. onPreExecute shows a progress dialog. doInBackground then connects a
 * BillingClient and waits while asynchronous callbacks run a chain: connection setup, then
 * purchase history, then product details if the sku is not already owned. Those callbacks share
 * results only through the volatile fields failed, errorCode, purchased and finished, and they set
 * finished last to release the wait. onPostExecute then reports an error, reports a recovered
 * purchase, or launches the billing flow, whose result comes back through onPurchasesUpdated,
 * which stores the unlocked skus and refreshes the activity.
 */
package billing;

import android.app.ProgressDialog;

import app.analytics.Analytics;

import app.prefs.PrefsStore;

import app.res.ResourceIds;

import app.ui2.BackgroundTask;

import app.ui2.Toaster;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.belritor.squats.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseTask extends BackgroundTask implements PurchasesUpdatedListener {
    private ProductDetails productDetails;
    private ProgressDialog progressDialog;
    private final MainActivity activity;
    private BillingClient billingClient;
    private final String sku;
    private final String productType;

    /**
     * These flags are written by billing callbacks and read by the polling loop in doInBackground
     * and later by onPostExecute. volatile makes each write visible to the waiting thread. Every
     * handler sets failed, errorCode or purchased before finished, so the loop never exits before
     * the outcome is recorded.
     */
    private volatile boolean finished = false;
    private volatile boolean purchased = false;
    private volatile boolean failed = false;
    /**
     * Suffix for analytics event names that marks the failing stage: "0" means startConnection
     * threw, "1_<code>" means setup was rejected, "2" means the service disconnected, "3_<code>"
     * means the history query failed, "4_<code>" means the details query failed, and "5" means the
     * sku was missing from the details.
     */
    private volatile String errorCode = "";


    PurchaseTask(MainActivity activity, String sku) {
        super(activity);
        this.activity = activity;
        this.sku = sku;
        // A sku listed in BillingHelper.SUBS_SKUS gives "subs", and any other sku gives "inapp".
        // This string is passed to both queries and also decides whether expiry is checked through
        // isStillValid.
        this.productType = Arrays.asList(BillingHelper.SUBS_SKUS).contains(sku) ? "subs" : "inapp";
        Analytics.logEvent(activity, "IAB_PURCHASE_INIT");
    }


    // PURCHASE UPDATE

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // response code 0 = OK, 1 = canceled by the user
        if (result.getResponseCode() == 0 && purchases != null) {
            // Set to 1 only when a purchased product matches the sku this task was started for. It
            // only controls the IAB_PURCHASE event.
            int accomplished = 0;
            // This local is separate from the field of the same name. It is true for any non-empty
            // list, whatever the purchase states, and it picks the success or error toast below.
            boolean purchased = purchases.size() > 0;
            String token;
            for (Purchase p : purchases) {
                // Purchases in any other state, such as pending ones allowed by
                // enablePendingPurchases, are neither acknowledged nor unlocked here.
                if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                token = p.getPurchaseToken();

                // Play Billing refunds purchases that are never acknowledged. The acknowledgement
                // is not awaited, and its result is only logged by handleAcknowledgeResult.
                if (!p.isAcknowledged()) {
                    acknowledgePurchase(token);
                }

                for (String sku : p.getProducts()) {
                    // One-time products are always stored as owned. Subscriptions are stored only
                    // if BillingHelper.isStillValid accepts their purchase time.
                    if ("inapp".equals(this.productType) || BillingHelper.isStillValid(sku, p.getPurchaseTime())) {
                        PrefsStore.setIabSku(activity, sku, true);
                        if (sku.equals(this.sku)) {
                            accomplished = 1;
                        }
                    }
                }
            }
            if (accomplished == 1) {
                Analytics.logEvent(activity, "IAB_PURCHASE");
            }
            if (purchased) {
                Toaster.show(activity, ResourceIds.k5, Toaster.ToastType.TOAST_SUCCESS);
                activity.refreshView();
            } else {
                Analytics.logEvent(activity, "IAB_PURCHASE_ERROR_6");
                Toaster.show(activity, ResourceIds.N4, Toaster.ToastType.TOAST_ERROR);
                activity.refreshView();
            }
        } else if (result.getResponseCode() == 1) {
            Analytics.logEvent(activity, "IAB_PURCHASE_CANCELED");
            activity.refreshView();
        } else {
            Analytics.logEvent(activity, "IAB_PURCHASE_ERROR_7_" + result.getResponseCode());
            Toaster.show(activity, ResourceIds.N4, Toaster.ToastType.TOAST_ERROR);
            activity.refreshView();
        }
    }


    // BACKGROUND THREAD TASK

    @Override
    protected void doInBackground() {
        // startConnection only registers callbacks and returns. Only an exception thrown while
        // building or starting the client is recorded here, as error "0".
        try {
            startConnection();
        } catch (Exception e) {
            failed = true;
            errorCode = "0";
            finished = true;
        }
        // Blocks this thread until some callback sets finished, checking every 100 ms. An
        // interrupt only ends one sleep early, not the wait.
        while (!finished) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute() {
        // Closes the dialog created in onPreExecute, whatever outcome follows.
        progressDialog.cancel();
        if (failed) {
            Toaster.show(activity, ResourceIds.N4, Toaster.ToastType.TOAST_ERROR);
            Analytics.logEvent(activity, "IAB_PURCHASE_ERROR");
            Analytics.logEvent(activity, "IAB_PURCHASE_ERROR_" + errorCode);
        } else if (purchased) {
            Analytics.logEvent(activity, "IAB_RECOVER");
            Toaster.show(activity, ResourceIds.j5, Toaster.ToastType.TOAST_SUCCESS);
            activity.refreshView();
        }
        // This branch is reached only after handleProductDetails finished without failure, so
        // productDetails is non-null here.
        if (finished && !failed && !purchased) {
            List<BillingFlowParams.ProductDetailsParams> productDetailList = new ArrayList<>();
            BillingFlowParams.ProductDetailsParams.Builder productBuilder;

            if ("inapp".equals(this.productType)) {
                productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
            } else {
                // A subscription needs an offer token, and the first returned offer is used. If no
                // offers are returned, an error is shown and no billing flow starts.
                List<ProductDetails.SubscriptionOfferDetails> offerList = productDetails.getSubscriptionOfferDetails();
                if (offerList == null || offerList.isEmpty()) {
                    Toaster.show(activity, ResourceIds.N4, Toaster.ToastType.TOAST_ERROR);
                    Analytics.logEvent(activity, "IAB_PURCHASE_ERROR_" + errorCode);
                    return;
                } else {
                    String offerToken = offerList.get(0).getOfferToken();
                    productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken);
                }
            }

            productDetailList.add(productBuilder.build());
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailList).build();
            // Opens the Play purchase screen. Its result arrives later through onPurchasesUpdated,
            // because this task is the client's listener.
            this.billingClient.launchBillingFlow(this.activity, billingFlowParams);
        }
    }

    @Override
    protected void onPreExecute() {
        String message = activity.getResources().getString(ResourceIds.O4);
        progressDialog = ProgressDialog.show(activity, "", message, true);
        progressDialog.show();
    }


    // HELPERS

    private void queryProductDetails() {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(this.sku)
                .setProductType(this.productType)
                .build();
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(product);

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        // Asks only for this sku and its product type. handleProductDetails ends the wait either
        // way.
        this.billingClient.queryProductDetailsAsync(params, (result, details) -> this.handleProductDetails(result, details));
    }

    private void queryPurchaseHistory() {
        QueryPurchaseHistoryParams queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(this.productType)
                .build();
        // Second step of the chain. handlePurchaseHistory either finishes the task or moves on to
        // queryProductDetails.
        this.billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, (result, history) -> this.handlePurchaseHistory(result, history));
    }

    private void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        this.billingClient.acknowledgePurchase(params, result -> this.handleAcknowledgeResult(result));
    }

    private void startConnection() {
        // Registering this task as listener is what routes the result of launchBillingFlow into
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != 0) {
                    failed = true;
                    errorCode = "1_" + result.getResponseCode();
                    finished = true;
                } else {
                    // A successful setup starts the chain. Each step either sets finished or calls
                    // the next query.
                    queryPurchaseHistory();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect at any point, even after setup, marks failure and ends the wait.
                failed = true;
                errorCode = "2";
                finished = true;
            }
        });
    }


    // LISTENERS

    private void handleAcknowledgeResult(BillingResult result) {
        // Only logs the result. A failed acknowledgement does not undo the unlock already stored
        // in onPurchasesUpdated.
        if (result.getResponseCode() == 0) {
            Analytics.logEvent(activity, "IAB_PURCHASE_ACKNOWLEDGED");
        } else {
            Analytics.logEvent(activity, "IAB_PURCHASE_ERROR_8_" + result.getResponseCode());
        }
    }

    private void handleProductDetails(BillingResult result, List productDetailsList) {
        if (result.getResponseCode() != 0) {
            this.failed = true;
            this.errorCode = "4_" + result.getResponseCode();
            this.finished = true;
            return;
        }
        // Entries with other ids are ignored. If several entries share this sku, the last one is
        // kept.
        for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
            if (productDetails.getProductId().equals(this.sku)) {
                this.productDetails = productDetails;
            }
        }
        // An empty list leaves productDetails null, which gives error "5" and prevents launching
        // the flow.
        if (this.productDetails == null) {
            this.failed = true;
            this.errorCode = "5";
        } else {
            this.failed = false;
        }
        this.finished = true;
    }

    private void handlePurchaseHistory(BillingResult result, List purchaseHistory) {
        if (result.getResponseCode() != 0) {
            this.failed = true;
            this.errorCode = "3_" + result.getResponseCode();
            this.finished = true;
            return;
        }
        // Resets every sku of this product type to false before re-adding owned ones. Example:
        // subs skus A and B, with history holding only an old A that fails isStillValid, ends with
        // both A and B false.
        String[] skus = "subs".equals(this.productType) ? BillingHelper.SUBS_SKUS : BillingHelper.INAPP_SKUS;
        for (String sku : skus) {
            PrefsStore.setIabSku(this.activity, sku, false);
        }

        // A null history is treated like an empty one: everything stays cleared and the details
        // query follows.
        if (purchaseHistory != null) {
            for (PurchaseHistoryRecord purchase : (List<PurchaseHistoryRecord>) purchaseHistory) {
                for (String sku : purchase.getProducts()) {
                    if ("inapp".equals(this.productType) || BillingHelper.isStillValid(sku, purchase.getPurchaseTime())) {
                        PrefsStore.setIabSku(this.activity, sku, true);
                        if (sku.equals(this.sku)) {
                            this.purchased = true;
                        }
                    }
                }
            }
        }

        // Already owned: the task finishes without querying details, so onPostExecute reports
        // recovery and never launches a billing flow.
        if (this.purchased) {
            this.failed = false;
            this.finished = true;
        } else {
            this.queryProductDetails();
        }
    }
}
