// Stand-in for com.google.ads.mediation.AbstractAdViewAdapter (Google Mobile Ads SDK, not served by
// Maven Central): the SDK's own mediation adapter. Only its type is used (AdEventCallback's
// constructor); the stand-in SDK mediates nothing.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
