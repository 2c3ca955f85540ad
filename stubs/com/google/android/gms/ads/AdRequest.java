/*
 * Stand-in for Google Mobile Ads' AdRequest (not served here): a request that carries nothing,
 * since no ad server answers it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
