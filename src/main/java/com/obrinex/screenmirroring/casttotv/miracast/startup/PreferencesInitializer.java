package com.obrinex.screenmirroring.casttotv.miracast.startup;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsStore;

public final class PreferencesInitializer implements Initializer {

    // Opens the app's private shared preferences once at startup.
    @Override
    public final Object create(Context context) {
        // The preferences file is named after the package.
        PrefsStore.sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return "";
    }

    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        // Empty list: androidx.startup runs this without first initializing any other component.
        return new ArrayList<>();
    }
}
