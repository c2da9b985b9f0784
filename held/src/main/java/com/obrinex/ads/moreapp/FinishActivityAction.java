/*
 * Function object that, when invoked, calls b() on the ad's closeJob if one is set, then finishes
 * the activity it was built with and returns Unit.
 */
package com.obrinex.ads.moreapp;

import androidx.annotation.NonNull;

import ecomoreapp.EcoMoreAppAds;

import id.i1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final EcoEcoMoreAppActivity activity;
    public final EcoMoreAppAds ecoMoreAppAds;

    public FinishActivityAction(EcoMoreAppAds ecoMoreAppAds, EcoEcoMoreAppActivity activity) {
        super(0);
        this.ecoMoreAppAds = ecoMoreAppAds;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Object invoke() {
        i1_2 job = ecoMoreAppAds.closeJob;
        if (job != null) {
            job.b();
        }
        activity.finish();
        return Unit.INSTANCE;
    }
}
