/*
 * Runs a one-time 12-hour promotion whose start time is stored in prefs; startPromoIfNeeded starts
 * it at most once and remainingPromoMillis reports how much of it is left.
 */
package billing;

import android.content.Context;

import app.prefs.PrefsStore;

public class PromoTimer {

    /**
     * Example: a promotion started one hour ago gives 43,200,000 − 1,000 − 3,600,000 = 39,599,000
     * ms. A start value of 0 lies far in the past and gives 0, the same as an expired promotion.
     */
    public static long remainingPromoMillis(Context context_) {
        // the promotion ends one second short of 12 hours after it started
        long lastPromo = PrefsStore.getLong2(context_, "KEY_PROMO_TIME", 0) + 12 * 60 * 60 * 1000L - 1000L;
        long milliseconds = lastPromo - System.currentTimeMillis();
        return (milliseconds >= 0) ? milliseconds : 0;
    }

    /**
     * Starts the promotion only for a user without purchases, while none is running, and only if
     * the PROMO_1_STARTED flag was never set; once set, the promotion never restarts.
     */
    static void startPromoIfNeeded(Context context) {
        if (    !PrefsStore.hasAnyPurchase(context) &&
                PromoTimer.remainingPromoMillis(context) <= 0 &&
                PrefsStore.getLong2(context, "PROMO_1_STARTED", 0) != 1) {
            PrefsStore.putLong(context, "PROMO_1_STARTED", 1);
            PrefsStore.putLong(context, "KEY_PROMO_TIME", System.currentTimeMillis());
        }
    }
}
