// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing
// library 1.x): receives the result of a billing flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * @param responseCode a {@link BillingClient.BillingResponse} code
     * @param purchases the purchases made, or null when none were made
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
