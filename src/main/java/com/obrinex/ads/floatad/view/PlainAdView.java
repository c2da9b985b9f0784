/*
 * Final subclass of ResourceAdView.Callback that adds no members.
 */
package com.obrinex.ads.floatad.view;

public final class PlainAdView extends ResourceAdView.Callback {}
