/*
 * Mostly static about screen built on BaseCastActivity. It inflates its view binding and applies
 * the base class's fullscreen setup. It then moves the title below the status bar, shows the brand
 * image and wires the back button through TaskDispatcher. The cast and device callbacks are empty,
 * so cast events leave this screen unchanged.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.about_us;

import app.core.ActivityAboutUsBinding;
import app.core.BaseCastActivity;
import app.core.ChangeType;
import app.core.TaskDispatcher;
import androidx.viewbinding.ViewBinding;
import app.core.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class AboutUsActivity extends BaseCastActivity {
    /**
     * Selector value handed to TaskDispatcher, together with this activity, for the back button.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        ActivityAboutUsBinding viewBinding = ActivityAboutUsBinding.inflate(LayoutInflater.from(this));
        return viewBinding;
    }

    /**
     * Left empty: this screen reacts to no cast connection, disconnection or failure.
     */
    @Override
    public final void onCastConnected() {
    }

    @Override
    public final void onCastDisconnected() {
    }

    @Override
    public final void onCastFailed() {
    }

    @Override
    public final void setupContent() {
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupViews() {
        // getBinding returns the general binding type, so it is cast to ActivityAboutUsBinding to
        // reach btnBack.
        AppCompatImageView btnBack = ((ActivityAboutUsBinding) getBinding()).btnBack;
        attachTouchListenerAlt(btnBack, new TaskDispatcher(DEFAULT_VALUE, this));
    }

    @Override
    public final void onDeviceChanged(ConnectableDevice device, ChangeType changeType) {

    }

    @Override
    public final void setupData() {
        // The fullscreen setup runs before the title adjustment so that
        // margeTopViewHeightStatusBar works on the layout as it will be shown.
        setupFullscreen(this, false);
        View layoutTitle = ((ActivityAboutUsBinding) getBinding()).layoutTitle;
        margeTopViewHeightStatusBar(layoutTitle);
        AppCompatImageView imgEcoBrand = ((ActivityAboutUsBinding) getBinding()).imgEcoBrand;
        ViewUtils.setImage(imgEcoBrand, R.drawable.ic_eco_brand);
    }

}
