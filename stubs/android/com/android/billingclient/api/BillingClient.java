// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing library 1.x).
//
// There is no store here, so this client answers UNPAID:
//  - startConnection succeeds: onBillingSetupFinished(OK) is delivered on the main thread;
//  - querySkuDetailsAsync answers OK with an empty list (no plans), on the main thread;
//  - queryPurchases answers OK with an empty list (no purchases);
//  - launchBillingFlow cannot pay: it returns BILLING_UNAVAILABLE and reports
//    onPurchasesUpdated(BILLING_UNAVAILABLE, null) to the PurchasesUpdatedListener on the main
//    thread.
// Only a test's own call may give it plans or purchases; nothing in the app calls these hooks:
//  - BillingClient.testPlans(list): querySkuDetailsAsync then answers OK with those plans whose
//    sku is in the requested skus list (and whose type matches the requested type, when both
//    are set);
//  - BillingClient.testPurchases(list): queryPurchases then answers OK with that whole list
//    (whichever sku type is asked for), and
//    launchBillingFlow for a sku that has test purchases returns OK and reports
//    onPurchasesUpdated(OK, [the test purchases for that sku]) on the main thread (a sku without
//    test purchases still cannot be paid for).
// Passing null (or an empty list) to either hook clears it; BillingClient.testReset() clears both.
// Hooks are process-wide (static) and apply to every client, including ones built earlier.
// After endConnection (or before setup has finished) the client is not ready, and calls answer
// SERVICE_DISCONNECTED as the real one does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** Response codes of the billing service. */
    public static final class BillingResponse {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponse() {
        }
    }

    /** Kinds of product. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    // ---- test hooks: only a test's own call sets these ----

    private static volatile List<SkuDetails> testPlans = Collections.emptyList();
    private static volatile List<Purchase> testPurchases = Collections.emptyList();

    /** Test hook: the plans querySkuDetailsAsync may answer with; null or empty clears them. */
    public static void testPlans(List<SkuDetails> plans) {
        testPlans = plans == null ? Collections.<SkuDetails>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(plans));
    }

    /** Test hook: the purchases the store holds; null or empty clears them. */
    public static void testPurchases(List<Purchase> purchases) {
        testPurchases = purchases == null ? Collections.<Purchase>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(purchases));
    }

    /** Test hook: clears test plans and test purchases. */
    public static void testReset() {
        testPlans(null);
        testPurchases(null);
    }

    // ---- the client ----

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    /** 0 = not connected, 1 = connecting, 2 = connected (ready), 3 = closed. */
    private volatile int state = 0;

    /**
     * The context is ignored here; the real client uses it to bind to the Play billing service.
     */
    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return state == 2;
    }

    /**
     * The stub never calls onBillingServiceDisconnected; the real client calls it when the service
     * connection drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        if (state == 2) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBillingSetupFinished(BillingResponse.OK);
                }
            });
            return;
        }
        if (state == 3) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBillingSetupFinished(BillingResponse.DEVELOPER_ERROR);
                }
            });
            return;
        }
        state = 1;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // endConnection before setup finished: nothing is reported.
                if (state != 1) {
                    return;
                }
                state = 2;
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void endConnection() {
        state = 3;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params,
            final SkuDetailsResponseListener listener) {
        if (!isReady()) {
            postSkuDetails(listener, BillingResponse.SERVICE_DISCONNECTED, null);
            return;
        }
        List<String> skus = params == null ? null : params.getSkusList();
        String type = params == null ? null : params.getSkuType();
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails plan : testPlans) {
            String planType = plan.getType();
            boolean typeMatches = type == null || type.isEmpty() || planType.isEmpty()
                    || planType.equals(type);
            if (skus != null && skus.contains(plan.getSku()) && typeMatches) {
                found.add(plan);
            }
        }
        postSkuDetails(listener, BillingResponse.OK, found);
    }

    private void postSkuDetails(final SkuDetailsResponseListener listener, final int code,
            final List<SkuDetails> list) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(code, list);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(testPurchases));
    }

    /**
     * No purchase screen is opened and the activity goes unused; the real client starts Play's
     * purchase flow from it.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            postPurchasesUpdated(BillingResponse.SERVICE_DISCONNECTED, null);
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        String sku = params == null ? null : params.getSku();
        List<Purchase> bought = new ArrayList<>();
        if (sku != null) {
            for (Purchase purchase : testPurchases) {
                if (sku.equals(purchase.getSku())) {
                    bought.add(purchase);
                }
            }
        }
        if (bought.isEmpty()) {
            // No store to pay through.
            postPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
            return BillingResponse.BILLING_UNAVAILABLE;
        }
        postPurchasesUpdated(BillingResponse.OK, bought);
        return BillingResponse.OK;
    }

    private void postPurchasesUpdated(final int code, final List<Purchase> purchases) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(code, purchases);
            }
        });
    }
}
