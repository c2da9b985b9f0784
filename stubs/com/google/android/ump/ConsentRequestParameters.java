// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform, not served by Maven Central).
// The stand-in holds no settings: consent is never required, so a request needs none.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
