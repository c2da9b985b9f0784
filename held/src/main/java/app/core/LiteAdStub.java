/*
 * Ad object that satisfies BaseAdStub while doing almost nothing: every override either has an
 * empty body or returns a fixed default (false, 0, null or a new empty Bundle). Only two calls
 * have any effect. Loading through l0 passes a fixed message on, posts a task and fails. k5
 * records the listener it is given. No other method reads or changes state, so calls can come in
 * any order and repeat freely.
 */
package app.core;

import android.os.Bundle;

public final class LiteAdStub extends BaseAdStub {
    public no8 adListener;

    @Override
    public final long k0() {
        return 0L;
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void a5(AdQuality quality) {
    }

    @Override
    public final void o0() {
    }

    @Override
    public final void u3(boolean z) {
    }

    @Override
    public final void S() {
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o() {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void r() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final pa3 c() {
        return null;
    }

    @Override
    public final boolean l0(AdLoadRequest request) {
        // Each load attempt passes the same fixed message to aq0.g0 first; nothing records that it
        // was already passed, so it repeats on every call.
        aq0.g0("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Hands a HandlerTask built from 5 and this stub to MainHandler.handler.post rather than
        // doing that work inside this call.
        MainHandler.handler.post(new HandlerTask(5, this));
        // The result is false whatever the request holds; the request argument is never read.
        return false;
    }

    @Override
    public final void D1(AdEventCallback callback) {
    }

    @Override
    public final void j3(pa3 objectWrapper) {
    }

    @Override
    public final void T0(AdPresenter presenter) {
    }

    @Override
    public final void R3(ICastCallback callback) {
    }

    @Override
    public final Bundle l() {
        // A new empty Bundle is created on each call, so a caller that adds to it changes nothing
        // shared with other callers.
        return new Bundle();
    }

    @Override
    public final void P3(String str) {
    }

    @Override
    public final String t() {
        return null;
    }

    @Override
    public final void w1(AdConfig adConfig) {
    }

    @Override
    public final AdEventCallback u() {
        return null;
    }

    @Override
    public final void i() {
    }

    @Override
    public final AdStatus X() {
        return null;
    }

    @Override
    public final String z() {
        return null;
    }

    @Override
    public final void k5(no8 adListener2) {
        // Overwrites any earlier listener, and a null argument clears it.
        this.adListener = adListener2;
    }

    @Override
    public final no8 h0() {
        return null;
    }

    @Override
    public final String v() {
        return null;
    }

    @Override
    public final AdData p() {
        return null;
    }

    @Override
    public final void m1(long j) {
    }

    @Override
    public final void g2(AdOptions adOptions) {
    }

    @Override
    public final void Q4(AdLoadRequest request, AdLoadOptions adLoadOptions) {
    }

    @Override
    public final boolean P() {
        return false;
    }

    @Override
    public final void V1() {
    }

    @Override
    public final void n1(boolean z) {
    }

    @Override
    public final boolean U() {
        return false;
    }

    @Override
    public final void R2(RemoteAdService service) {
    }

    @Override
    public final void A3(AdSettings adSettings) {
    }

    @Override
    public final AdResponse E() {
        return null;
    }

    @Override
    public final void C1(AdData adData) {
    }

    @Override
    public final void A1(AdRequestInfo adRequestInfo) {
    }

    @Override
    public final void N4(AdEventListener adEventListener) {
    }
}
