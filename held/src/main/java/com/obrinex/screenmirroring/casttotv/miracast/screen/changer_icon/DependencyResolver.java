package com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon;

import android.content.ComponentCallbacks;

import di.ScopeProvider;

import functions.NoArgFunction;

import runtime.ClassReferences;
import runtime.LambdaBase;

import viewmodel.ChangerIconViewModel;

/**
 * Supplies ChangerIconViewModel from the scope of the given component callbacks. It serves as the
 * lazy factory in ChangerIconActivity.
 */
public final class DependencyResolver extends LambdaBase implements NoArgFunction {
    public final ComponentCallbacks componentCallbacks;
    public DependencyResolver(ComponentCallbacks callbacks) {
        super(0);
        componentCallbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return ScopeProvider.scopeOf(componentCallbacks).get(null, ClassReferences.classOf(ChangerIconViewModel.class), null);
    }
}
