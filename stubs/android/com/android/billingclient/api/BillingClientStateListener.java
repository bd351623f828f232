// Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing
// library 1.x): told when the connection to the billing service is set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /** Called with a {@link BillingClient.BillingResponse} code once setup has finished. */
    void onBillingSetupFinished(int responseCode);

    /** Called when the connection to the billing service is lost. */
    void onBillingServiceDisconnected();
}
