package com.obrinex.screenmirroring.casttotv.miracast.screen.iap.dialog;

import app.core.NetworkUtils;

import yc.a_2;

import zc.k_2;

// Creates the network helper that PaywallDialog holds lazily
public final class HelperFactory extends k_2 implements a_2<NetworkUtils> {
  public static final HelperFactory INSTANCE = new HelperFactory();

  public HelperFactory() {
    super(0);
  }

  @Override
  public final NetworkUtils invoke() {
    return new NetworkUtils();
  }
}
