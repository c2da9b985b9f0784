/*
 * Supplies a new NetworkUtils each time it is invoked; the single shared INSTANCE is the
 * zero-argument initializer PaywallDialog passes to its lazy holder.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.iap.dialog;

import app.core.NetworkUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Creates the network helper that PaywallDialog holds lazily
public final class HelperFactory extends Lambda implements Function0<NetworkUtils> {
  public static final HelperFactory INSTANCE = new HelperFactory();

  public HelperFactory() {
    super(0);
  }

  @Override
  public final NetworkUtils invoke() {
    return new NetworkUtils();
  }
}
