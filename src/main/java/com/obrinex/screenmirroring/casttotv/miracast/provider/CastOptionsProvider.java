/*
 * Supplies configuration to the Google Cast framework, which instantiates this provider and calls
 * its methods. getCastOptions builds a media notification with three actions, two of them shown in
 * compact view. It points notification taps and the expanded controller at AbstractCastHandler. It
 * then wraps these settings into CastOptions keyed by the receiver application id read from string
 * resources. No extra session providers are offered.
 */
package com.obrinex.screenmirroring.casttotv.miracast.provider;

import app.core.AbstractCastHandler;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import android.content.Context;
import android.text.TextUtils;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class CastOptionsProvider implements OptionsProvider {

    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        return null;
    }

    public CastOptions getCastOptions(Context context) {
        NotificationOptions.Builder notificationOptionsBuilder = new NotificationOptions.Builder();
        List<String> elements = Arrays.asList("com.google.android.gms.cast.framework.action.SKIP_NEXT", "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING");
        // Indices 1 and 2 pick TOGGLE_PLAYBACK and STOP_CASTING for the compact notification view.
        // SKIP_NEXT at index 0 shows only in the expanded view.
        int[] indices = {1, 2};
        int indexCount = 2;
        int actionCount = elements.size();
        // Every compat action index must point into the action list.
        if (indexCount > actionCount) {
            String message = "Invalid number of compat actions: 2 > " + actionCount + ".";
            throw new IllegalArgumentException(message);
        }
        // Each index must lie in [0, actionCount - 1], here [0, 2], so 1 and 2 pass and an index
        // of 3 would throw.
        for (int i = 0; i < 2; i++) {
            int index = indices[i];
            if (index < 0 || index >= actionCount) {
                throw new IllegalArgumentException("Index " + index + " in compatActionIndices out of range: [0, " + (actionCount - 1) + "]");
            }
        }
        // The builder gets a resizable copy of the fixed-size list and a copy of the index array,
        // not the originals.
        ArrayList arrayList = new ArrayList(elements);
        int[] copyOf = Arrays.copyOf(indices, 2);
        notificationOptionsBuilder.setActions(arrayList, copyOf);
        // This one class name serves both as the notification's tap target and, below, as the
        // expanded controller activity.
        Class<AbstractCastHandler> cls = AbstractCastHandler.class;
        String name = cls.getName();
        notificationOptionsBuilder.setTargetActivityClassName(name);
        NotificationOptions build = notificationOptionsBuilder.build();
        new NotificationOptions.Builder().build();
        CastMediaOptions.Builder receiverOptionsBuilder = new CastMediaOptions.Builder();
        // Holds the handler class name, which becomes the expanded controller activity. The
        // receiver application id itself is read from R.string.app_id further down.
        String receiverApplicationId = cls.getName();
        String mediaIntentReceiverClassName = "com.google.android.gms.cast.framework.media.MediaIntentReceiver";
        // Notification media intents go to the framework's own MediaIntentReceiver, and enabling
        // the media session lets system media controls drive playback.
        CastMediaOptions mediaOptions = receiverOptionsBuilder.setMediaIntentReceiverClassName(mediaIntentReceiverClassName).setExpandedControllerActivityClassName(receiverApplicationId).setNotificationOptions(build).setMediaSessionEnabled(true).build();
        LaunchOptions.Builder launchOptions = new LaunchOptions.Builder();
        // Lets sessions launch on Android-based receivers as well as the default web receivers.
        launchOptions.setAndroidReceiverCompatible(true);
        // Empty list, so the session declares no custom message namespaces.
        ArrayList providers = new ArrayList();
        Locale locale = Locale.getDefault();
        locale.getLanguage();
        TextUtils.isEmpty(locale.getCountry());
        TextUtils.isEmpty(locale.getVariant());
        String string = context.getString(R.string.app_id);
        // Saved sessions are resumed and dropped ones reconnected. Ending a session leaves the
        // receiver app running, and on the platform versions that setting covers, each volume key
        // press changes volume by 0.05 of the full range.
        return new CastOptions.Builder().setReceiverApplicationId(string).setSupportedNamespaces(providers).setStopReceiverApplicationWhenEndingSession(false).setLaunchOptions(launchOptions.build()).setResumeSavedSession(true).setCastMediaOptions(mediaOptions).setEnableReconnectionService(true).setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806d).build();
    }
}
