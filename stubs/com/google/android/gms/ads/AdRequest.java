// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served by Maven Central).
// Plain: a request holds nothing; no ad is ever served for it.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
