/*
 * A zero-argument function that, when invoked, fetches a ChangerIconViewModel from the Koin scope
 * of the component it was built with. ChangerIconActivity hands it to a lazy delegate, so the
 * lookup runs on first access.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import viewmodel.ChangerIconViewModel;

public final class DependencyResolver extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public DependencyResolver(ComponentCallbacks callbacks) {
        super(0);
        componentCallbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        // The null qualifier and null parameters request the default ChangerIconViewModel
        // definition.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(ChangerIconViewModel.class), null, null);
    }
}
