/*
 * Restores earlier purchases by connecting a Play Billing client, querying both subscription and
 * in-app purchase history, and writing per-SKU ownership flags to preferences. doInBackground
 * starts the connection and then polls volatile flags set by the billing callbacks until both
 * queries have answered or the connection has failed. onPostExecute then closes the progress
 * dialog opened in onPreExecute and shows one of three toasts: error, restored or nothing found.
 */
package billing;

import android.app.ProgressDialog;

import app.analytics.Analytics;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BackgroundTask;
import app.ui2.Toaster;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.belritor.squats.main.MainActivity;

import java.util.List;

public class PurchaseRestoreTask extends BackgroundTask {

  private final MainActivity activity;

  private ProgressDialog progressDialog;

  private BillingClient _billingClient;
  /**
   * Written from billing callbacks and polled by doInBackground; volatile lets the polling thread
   * see those writes.
   */
  private volatile boolean _finished = false;
  private volatile boolean _restored = false;
  private volatile boolean _failed = false;

  /**
   * Completion markers for the two history queries: whichever callback arrives first sets the
   * first flag, and the other callback sets the second.
   */
  private volatile boolean _firstQueryDone;
  private volatile boolean _secondQueryDone;

  public PurchaseRestoreTask(MainActivity activity) {
    super(activity);
    this.activity = activity;
  }

  /**
   * Results arrive asynchronously in handlePurchaseHistory, which also receives this query's SKU
   * list and product type.
   */
  private void queryPurchases(final MainActivity activity, BillingClient billingClient, final String skuType, final String[] skus) {
    QueryPurchaseHistoryParams.Builder builder = QueryPurchaseHistoryParams.newBuilder();
    builder.setProductType(skuType);
    billingClient.queryPurchaseHistoryAsync(builder.build(), (billingResult, purchaseHistoryRecords) -> handlePurchaseHistory(skus, activity, skuType, billingResult, purchaseHistoryRecords));
  }

  private void connectBilling() {
    _billingClient = BillingClient.newBuilder(activity)
            .setListener((billingResult, list) -> onPurchasesUpdated(billingResult, list)).enablePendingPurchases().build();
    _billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // A response code of 0 is BillingResponseCode.OK; any other setup result ends the task as
        // a failure without running any query.
        if (responseCode != 0)  {
          // Couldn't connect to billing
          _failed = true;
          _finished = true;
          return;
        }
        // The task finishes once both the subscription and the in-app queries have answered
        _firstQueryDone = false;
        _secondQueryDone = false;
        // Grab previous IAB
        queryPurchases(activity, _billingClient, BillingClient.SkuType.SUBS, BillingHelper.SUBS_SKUS);
        queryPurchases(activity, _billingClient, BillingClient.SkuType.INAPP, BillingHelper.INAPP_SKUS);
      }
      @Override
      public void onBillingServiceDisconnected() {
        // Couldn't connect to billing
        _failed = true;
        _finished = true;
      }
    });
  }

  /**
   * Purchase updates on this client are ignored, because the task only reads history.
   */
  private static void onPurchasesUpdated(BillingResult billingResult, List list) {
  }

  private void handlePurchaseHistory(String[] skus, MainActivity activity, String skuType, BillingResult billingResult, List purchaseHistoryRecords) {
    int responseCode = billingResult.getResponseCode();
    if (responseCode == 0) {
      // Every known SKU of this type is cleared first, so a SKU missing from the returned history
      // ends up marked as not owned.
      for (String sku : skus) {
        PrefsStore.setIabSku(activity, sku, false);
      }
      if (purchaseHistoryRecords != null) {
        for (Object item : purchaseHistoryRecords) {
          PurchaseHistoryRecord purchase = (PurchaseHistoryRecord) item;
          for (String sku : purchase.getProducts()) {
            // In-app records are restored as they are; subscription records are restored only when
            // BillingHelper.isStillValid accepts the SKU and its purchase time.
            if (!"inapp".equals(skuType) && !BillingHelper.isStillValid(sku, purchase.getPurchaseTime())) {
              continue;
            }
            PrefsStore.setIabSku(activity, sku, true);
            _restored = true;
          }
        }
      }
    }
    else {
      // A failed query still counts toward completion below, so the polling loop is not left
      // waiting on it.
      _failed = true;
    }
    // first query marks us one step closer but we don't finish until both queries return
    if (_firstQueryDone) {
      _secondQueryDone = true;
    }
    else {
      _firstQueryDone = true;
    }
    // The task finishes only after both callbacks have run, in either order, e.g. subs then inapp.
    _finished = _firstQueryDone && _secondQueryDone;
  }

  @Override
  protected void doInBackground() {
    try {
      connectBilling();
    }
    catch (Exception e) {
      _failed = true;
      _finished = true;
    }
    // Blocks the background thread, checking every 100 ms, until a callback or the catch above
    // sets _finished; there is no timeout.
    while (!_finished) {
      try {
        Thread.sleep(100);
      }
      catch (InterruptedException e) {
        // sleep interrupted, ignore
      }
    }
  }

  @Override
  protected void onPostExecute() {
    progressDialog.cancel();
    // Failure takes precedence: if either query failed, the error toast is shown even when the
    // other query restored a SKU.
    if (_failed) {
      Toaster.show(activity, ResourceIds.restoreError, Toaster.ToastType.TOAST_ERROR);
    }
    else if (_restored) {
      Analytics.logEvent(activity, "IAB_RECOVER");
      Toaster.show(activity, ResourceIds.restoreSuccess, Toaster.ToastType.TOAST_SUCCESS);
      activity.refreshView();
    }
    else {
      Toaster.show(activity, ResourceIds.restoreNotFound, Toaster.ToastType.TOAST_ERROR);
    }
  }

  @Override
  protected void onPreExecute() {
    String progress = activity.getResources().getString(ResourceIds.restoreProgress);
    // The dialog must be created here, because onPostExecute cancels it.
    progressDialog = ProgressDialog.show(activity, "", progress, true);
    progressDialog.show();
  }
}
