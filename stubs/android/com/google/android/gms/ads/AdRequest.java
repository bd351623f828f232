// Stand-in for Google Mobile Ads' ad request (not served): a request built with its test devices.
// No ad is ever served for it (see AdView and MobileAds).
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {

    /** The error code for "the ad request succeeded but no ad was returned". */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> testDevices;

    private AdRequest(Builder builder) {
        testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(builder.testDevices));
    }

    public static final class Builder {
        private final Set<String> testDevices = new LinkedHashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
