/*
 * Checks the purchase side of the app through the BillingClient store, which tests fill with
 * recordPurchase and recordPrice. On start and on resume, the activity reads that store and
 * mirrors what it finds into PrefsStore flags. Those flags decide whether the create button shows,
 * whether locked profiles open and whether training past the free weeks meets the paywall.
 * PurchaseDialog is driven by clicking the rows around its labels, and runTask follows a button
 * through its progress dialog to the toast it ends with. The last test covers the promo countdown
 * and the one-time offer that a level gain brings once the promo has run out.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.await;
import static server.AppDriver.find;
import static server.AppDriver.idle;
import static server.AppDriver.text;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.BillingClient;
import com.belritor.squats.main.MainActivity;

import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui.LevelUpDialog;
import app.ui2.UiFactory;
import server.AppDriver;

// a phone-sized screen: on Robolectric's small default one PurchaseDialog's description never fits
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PurchasesTest {

    /**
     * One day in milliseconds, 86,400,000, used to back-date recorded purchases.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Clearing on both sides keeps a purchase recorded by one test from reaching the next, since
     * the store is reached statically rather than through an activity.
     */
    @Before
    @After
    public void emptyStore() {
        BillingClient.clearStore();
    }

    private static MainActivity start() {
        return AppDriver.start().get();
    }

    /** The text view of the string resource, shown or not. */
    private static TextView label(View root, int res) {
        // The match is made on the resource text and ignores visibility, so a hidden label is
        // still found and its visibility can be asserted.
        return find(root, TextView.class, v -> root.getContext().getString(res).contentEquals(v.getText()));
    }

    private static View contentOf(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    private static void fillsHeight(TextView view, int dp) {
        // Passes when the text size is above half of scaleDp(dp) and at most scaleDp(dp), so the
        // text fills the upper half of the height it was given.
        assertTrue(view.getTextSize() > UiFactory.scaleDp(dp) / 2 && view.getTextSize() <= UiFactory.scaleDp(dp));
    }

    /** Clicks a paywall button, runs its background task and returns the toast it ends with. */
    private static String runTask(Dialog paywall, int label) throws InterruptedException {
        ((View) text(contentOf(paywall), label).getParent()).performClick();
        // The click opens a progress dialog, now the latest one. Once it hides, the background
        // task has ended, and the latest toast is null if the task showed none.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void resumeRestoresRecordedPurchaseAndUnlocksProfiles() {
        // An in-app purchase 400 days old still counts on start, unlike the aged subscriptions in
        // the next test.
        BillingClient.recordPurchase(BillingClient.SkuType.INAPP, "squats_pro", System.currentTimeMillis() - 400 * DAY);
        MainActivity activity = start();
        assertTrue(PrefsStore.hasIabSku(activity, "squats_pro"));
        // The restore on start is announced with this toast.
        assertEquals(activity.getString(ResourceIds.purchase_restoredkinda), ShadowToast.getTextOfLatestToast());
        View root = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, label(root, ResourceIds.create).getVisibility());
        // Row 1 is a locked profile. With the purchase it becomes the selected row instead of
        // opening the paywall.
        find(root, ListView.class, v -> true).performItemClick(null, 1, 1);
        assertEquals(1, PrefsStore.getProfileRow(activity, PrefsStore.getSelectedApp(activity)));
    }

    @Test
    public void resumeClearsFlagsWhenStoreHoldsNone() {
        // A flag left in prefs without a matching store purchase is cleared on start, with no
        // toast, and the create button is hidden.
        PrefsStore.setIabSku(RuntimeEnvironment.getApplication(), "squats_1year", true);
        MainActivity activity = start();
        assertFalse(PrefsStore.hasAnyPurchase(activity));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, label(activity.getWindow().getDecorView(), ResourceIds.create).getVisibility());
    }

    @Test
    public void subscriptionsStayValidForTheirPeriod() {
        long now = System.currentTimeMillis();
        // The ages fall on either side of each plan length: 40 days is past one month, 80 is
        // within three months, 200 is past six months and 300 is within a year. Only the
        // three-month and yearly flags survive.
        BillingClient.recordPurchase(BillingClient.SkuType.SUBS, "squats_1month", now - 40 * DAY);
        BillingClient.recordPurchase(BillingClient.SkuType.SUBS, "squats_3month_discount", now - 80 * DAY);
        BillingClient.recordPurchase(BillingClient.SkuType.SUBS, "squats_6month", now - 200 * DAY);
        BillingClient.recordPurchase(BillingClient.SkuType.SUBS, "squats_1year", now - 300 * DAY);
        MainActivity activity = start();
        assertFalse(PrefsStore.hasIabSku(activity, "squats_1month"));
        assertTrue(PrefsStore.hasIabSku(activity, "squats_3month_discount"));
        assertFalse(PrefsStore.hasIabSku(activity, "squats_6month"));
        assertTrue(PrefsStore.hasIabSku(activity, "squats_1year"));
    }

    @Test
    public void gateShowsPaywallPastFreeWeeksUnlessPaid() {
        // Two free weeks and a stored week of 2 keep the user inside the free range, so the test
        // may start.
        PrefsStore.putInt(RuntimeEnvironment.getApplication(), "FREE_WEEKS", 2);
        PrefsStore.putInt(RuntimeEnvironment.getApplication(), "current_week", 2);
        ActivityController<MainActivity> controller = AppDriver.start();
        MainActivity activity = controller.get();
        text(activity.getWindow().getDecorView(), ResourceIds.start).performClick();
        activity.startTest(false);
        assertTrue(PrefsStore.isTestStarted(activity));
        // The started flag is cleared so the next check shows whether startTest sets it again.
        PrefsStore.setTestStarted(activity, false);

        // Week 3 is past the free weeks, so a workout and a test are both refused, and each shows
        // PurchaseDialog instead.
        PrefsStore.putInt(activity, "current_week", 3);
        activity.startWorkout(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
        assertFalse(PrefsStore.isWorkoutStarted(activity));
        ShadowDialog.getLatestDialog().dismiss();
        activity.startTest(false);
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertTrue(paywall instanceof PurchaseDialog && paywall.isShowing());
        assertFalse(PrefsStore.isTestStarted(activity));

        BillingClient.recordPurchase(BillingClient.SkuType.SUBS, "squats_1month", System.currentTimeMillis());
        // Pausing and resuming makes the activity read the store again, which now holds a current
        // monthly subscription, so the gate opens.
        controller.pause().resume();
        activity.startTest(false);
        assertTrue(PrefsStore.isTestStarted(activity));
    }

    @Test
    public void paywallOffersBothPlansAtStorePricesAndEndsCancelledPurchaseUnpaid() throws Exception {
        // This recorded price appears in the monthly row's text below.
        BillingClient.recordPrice("squats_1month_discount", "$2.99");
        MainActivity activity = start();
        PurchaseDialog paywall = new PurchaseDialog(activity);
        paywall.show();
        RadioButton monthly = (RadioButton) text(contentOf(paywall), "Monthly\n$2.99 / month\nCancel anytime");
        RadioButton lifetime = (RadioButton) text(contentOf(paywall), "Lifetime\nOne payment, yours forever");
        // Lifetime is preselected, and choosing monthly unchecks it, so the two rows act as one
        // radio group.
        assertTrue(lifetime.isChecked());
        monthly.performClick();
        assertTrue(monthly.isChecked() && !lifetime.isChecked());
        // Buying ends with no toast, closes the paywall and leaves no purchase flag set, as a
        // cancelled purchase does.
        assertNull(runTask(paywall, ResourceIds.p_buy));
        assertFalse(paywall.isShowing());
        assertFalse(PrefsStore.hasAnyPurchase(activity));

        paywall = new PurchaseDialog(activity);
        paywall.show();
        ((View) text(contentOf(paywall), ResourceIds.p_titan).getParent()).performClick();
        // The row around the p_titan label opens another app's store page and closes the paywall.
        assertEquals("market://details?id=com.example.titan",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(paywall.isShowing());
        paywall = new PurchaseDialog(activity);
        paywall.show();
        // The "x" text closes the paywall, and idle runs the queued main-thread work before the
        // check.
        text(contentOf(paywall), "x").performClick();
        idle();
        assertFalse(paywall.isShowing());
    }

    @Test
    public void restoreButtonReportsWhatTheStoreHolds() throws Exception {
        MainActivity activity = start();
        PurchaseDialog paywall = new PurchaseDialog(activity);
        paywall.show();
        // With nothing in the store, restore reports restoreNotFound.
        assertEquals(activity.getString(ResourceIds.restoreNotFound), runTask(paywall, ResourceIds.p_restore));

        // After a discounted in-app purchase is recorded, restore reports success, sets its flag
        // and shows the create button on the main screen.
        BillingClient.recordPurchase(BillingClient.SkuType.INAPP, "squats_pro_discount", System.currentTimeMillis());
        paywall = new PurchaseDialog(activity);
        paywall.show();
        assertEquals(activity.getString(ResourceIds.restoreSuccess), runTask(paywall, ResourceIds.p_restore));
        assertTrue(PrefsStore.hasIabSku(activity, "squats_pro_discount"));
        assertEquals(View.VISIBLE, label(activity.getWindow().getDecorView(), ResourceIds.create).getVisibility());
    }

    @Test
    public void promoRunsTwelveHoursOnceThenLevelGainBringsOneTimeOffer() throws Exception {
        MainActivity activity = start();
        text(activity.getWindow().getDecorView(), ResourceIds.start).performClick();
        PurchaseDialog paywall = new PurchaseDialog(activity);
        paywall.show();
        // A fresh promo counts down from twelve hours, so a countdown read within ten seconds
        // starts with 11:59:5, and the regular title stays hidden meanwhile.
        assertTrue(find(contentOf(paywall), TextView.class, v -> v.getText().toString().startsWith("11:59:5")).isShown());
        assertFalse(label(contentOf(paywall), ResourceIds.p_title).isShown());
        paywall.dismiss();
        new LevelUpDialog(activity, 1).show();
        // While the promo runs, closing a level-up dialog brings no offer, so the latest dialog is
        // still that LevelUpDialog.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LevelUpDialog);

        // Back-dating the promo start by twelve hours ends it. The paywall then shows its title
        // and keeps the stored start, so the promo does not begin again.
        long started = System.currentTimeMillis() - 12 * 60 * 60 * 1000L;
        PrefsStore.putLong(activity, "KEY_PROMO_TIME", started);
        paywall = new PurchaseDialog(activity);
        paywall.show();
        assertTrue(label(contentOf(paywall), ResourceIds.p_title).isShown());
        assertEquals(started, PrefsStore.getLong2(activity, "KEY_PROMO_TIME", 0));
        paywall.dismiss();

        new LevelUpDialog(activity, 1).show();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // With the promo over, closing a level-up dialog opens OfferCountdownDialog and records
        // that the one-time offer was made.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof OfferCountdownDialog && offer.isShowing());
        assertTrue(PrefsStore.isOtoOffered(activity));
        // The offer counts down on its own, so the test waits until the 00:59 text appears.
        await(() -> text(contentOf(offer), "00:59") != null);
        // each text fills the height it is given: title 28 dp, countdown 50 dp, button 22 dp
        fillsHeight(text(contentOf(offer), ResourceIds.offerTitle), 28);
        fillsHeight(text(contentOf(offer), "00:59"), 50);
        fillsHeight(text(contentOf(offer), "GET PRO"), 22);
        // idle runs whatever the dismissal queued before the store is cleared.
        offer.dismiss();
        idle();
    }
}
