// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Google Play Billing
// library 1.x): receives the answer to BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    /**
     * @param responseCode a {@link BillingClient.BillingResponse} code
     * @param skuDetailsList the details found (empty when none); null when the query failed
     */
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
