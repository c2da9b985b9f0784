/*
 * Holds what an interstitial ad carries to its screen: the context set by its Builder, a callback
 * assigned later through setAdConfig, and an OfflineAd field. EcoInterstitialAdActivity receives
 * an instance as a sticky EventBus event and hands it to its JavaScript bridge.
 */
package com.obrinex.ads.interstitial;

import app.core.InfoAdsCallback;
import app.core.OfflineAd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class EcoInterstitialAd {

  public Context context;
  public InfoAdsCallback config;
  public OfflineAd offlineData;

  /** What "Remove ads" in the ad's info does (the app opens its purchase screen). */
  public final void setAdConfig(@NonNull InfoAdsCallback config) {
    this.config = config;
  }

  public static final class Builder {
    @NonNull
    public final Context context;

    public Builder(@NonNull Context context) {
      this.context = context;
    }

    @NonNull
    public final EcoInterstitialAd build() {
      // build sets only the context; config and offlineData stay null until they are assigned
      // directly or through setAdConfig.
      EcoInterstitialAd ad = new EcoInterstitialAd();
      ad.context = this.context;
      return ad;
    }

    /**
     * Two builders are equal exactly when their contexts are equal, which matches hashCode, since
     * that also uses only the context.
     */
    public final boolean equals(@Nullable Object other) {
      if (this == other) {
        return true;
      }

      if (!(other instanceof Builder)) {
        return false;
      }
      Builder that = (Builder) other;
      if (!Intrinsics.areEqual(this.context, that.context)) {
        return false;
      }
      return true;
    }

    public final int hashCode() {
      return context.hashCode();
    }

    @NonNull
    public final String toString() {
      return "Builder(context=" + this.context + ")";
    }
  }
}
