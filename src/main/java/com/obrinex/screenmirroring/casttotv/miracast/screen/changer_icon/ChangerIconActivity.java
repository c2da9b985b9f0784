/*
 * Lets the user choose which of two launcher aliases, cast or remote, the app shows as its icon.
 * setupViews asks the PackageManager which alias is enabled and highlights that option through
 * showSelection, which also records castMode. setupListeners installs a result callback on the
 * lazily resolved view model, then attaches click handlers to the back button, both options and
 * the change button. setActiveComponent enables the chosen alias and disables every other one. The
 * cast and ad hooks inherited from BaseCastActivity are left empty here.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.changer_icon;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.BaseCastActivity;

import device.DeviceCallback;

import changeractions.BackClick;
import changeractions.CastClick;
import changeractions.CastIconClick;
import changeractions.ChangeClick;
import changeractions.ChangeResultCallback;
import changeractions.RemoteClick;
import changeractions.RemoteIconClick;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import databinding.ActivityChangerIconBinding;

import app.core.ViewUtils;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import androidx.viewbinding.ViewBinding;

import viewmodel.ChangerIconViewModel;

public final class ChangerIconActivity extends BaseCastActivity {
    // Resolved through the dependency container on first access.
    public final Lazy injectedViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(this));
    /**
     * Each suffix is appended to the package name to form an alias class name; setActiveComponent
     * walks all of them.
     */
    public final String[] activitySuffixes = {".StartActivityCast", ".StartActivityRemote"};

    /**
     * True while the cast option is selected; showSelection keeps it in step with what is
     * highlighted.
     */
    public boolean castMode = true;

    public final boolean isComponentEnabled(String componentSuffix) {
        ComponentName component = new ComponentName(this,
                "com.obrinex.screenmirroring.casttotv.miracast" + componentSuffix);
        int componentEnabledSetting = getPackageManager().getComponentEnabledSetting(component);
        // 1 is COMPONENT_ENABLED_STATE_ENABLED, so an alias enabled only by its manifest default
        // reports 0 and reads as false. On a fresh install both aliases read false.
        return componentEnabledSetting == 1;
    }

    // Enables the launcher alias with the given suffix and disables the others.
    public static final void setActiveComponent(ChangerIconActivity activity, String componentSuffix) {
        for (String suffix : activity.activitySuffixes) {
            // Exact match only: a suffix matching no entry disables every alias.
            if (suffix.equals(componentSuffix)) {
                ComponentName component = new ComponentName(activity,
                        "com.obrinex.screenmirroring.casttotv.miracast" + suffix);
                // DONT_KILL_APP keeps the process running while the component change is applied.
                activity.getPackageManager().setComponentEnabledSetting(
                        component,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                ComponentName component = new ComponentName(activity,
                        "com.obrinex.screenmirroring.casttotv.miracast" + suffix);
                activity.getPackageManager().setComponentEnabledSetting(
                        component,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * Both branches mirror each other over the same five views. The chosen option's marker becomes
     * visible with the filled circle, the other's is gone with the empty circle, and the preview
     * image is swapped to match.
     */
    public final void showSelection(boolean isRemote) {
        Integer selectCircle = R.drawable.ic_select_circle_iap;
        Integer unSelectCircle = R.drawable.ic_unselect_circle_iap;

        if (isRemote) {
            castMode = false;

            View selectRemote = ((ActivityChangerIconBinding) getBinding()).selectRemote9;
            selectRemote.setVisibility(View.VISIBLE);

            AppCompatImageView ratioRemote = ((ActivityChangerIconBinding) getBinding()).ratioRemote9;
            ViewUtils.loadImage(ratioRemote, selectCircle);

            View selectCast = ((ActivityChangerIconBinding) getBinding()).selectCast9;
            selectCast.setVisibility(View.GONE);

            AppCompatImageView ratioCast = ((ActivityChangerIconBinding) getBinding()).ratioCast9;
            ViewUtils.loadImage(ratioCast, unSelectCircle);

            AppCompatImageView imgPreview = ((ActivityChangerIconBinding) getBinding()).imgPreview;
            ViewUtils.loadImage(imgPreview, R.drawable.img_preview_icon_remote9);
        } else {
            castMode = true;

            View selectCast = ((ActivityChangerIconBinding) getBinding()).selectCast9;
            selectCast.setVisibility(View.VISIBLE);

            AppCompatImageView ratioCast = ((ActivityChangerIconBinding) getBinding()).ratioCast9;
            ViewUtils.loadImage(ratioCast, selectCircle);

            View selectRemote = ((ActivityChangerIconBinding) getBinding()).selectRemote9;
            selectRemote.setVisibility(View.GONE);

            AppCompatImageView ratioRemote = ((ActivityChangerIconBinding) getBinding()).ratioRemote9;
            ViewUtils.loadImage(ratioRemote, unSelectCircle);

            AppCompatImageView imgPreview = ((ActivityChangerIconBinding) getBinding()).imgPreview;
            ViewUtils.loadImage(imgPreview, R.drawable.img_preview_icon_cast9);
        }
    }

    // BaseCastActivity.onConnectionFailed(device, error) has already done the failure handling.
    @Override
    public final void onConnectionFailed() {
    }

    @Override
    public final void onConnecting() {
    }

    public final void onDeviceSelected(ConnectableDevice connectableDevice, DeviceCallback callback) {
    }

    public final void onRefresh() {
    }

    @Override
    public final void setupData() {
    }

    @Override
    public final void onAdFinished() {
    }

    @Override
    public final void onAdStarted() {
    }

    @Override
    public final void onDisconnected() {
        // BaseCastActivity.onDeviceDisconnected(device, message) has already done the disconnect handling.
    }

    // BaseCastActivity has no connect timeout of its own; nothing calls this.
    public final void onConnectTimeout() {
    }

    @Override
    public final ViewBinding createBinding() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent and attachToRoot false, so the binding owns a detached root
        // view.
        ActivityChangerIconBinding inflatedBinding = new ActivityChangerIconBinding(inflater.inflate(
                R.layout.activity_changer_icon, null, false));
        return inflatedBinding;
    }

    @Override
    public final void setupViews() {
        setupFullscreen(this, false);
        // Only an explicitly enabled remote alias selects remote; every other state, including the
        // default, shows cast.
        if (isComponentEnabled(".StartActivityRemote")) {
            showSelection(true);
        } else {
            showSelection(false);
        }
    }

    @Override
    public final void onDeviceListUpdated() {
    }

    @Override
    public final void setupListeners() {
        ((ChangerIconViewModel) injectedViewModel.getValue()).callback = new ChangeResultCallback(this);

        // The callback is set before any handler is attached, so a change started by a click can
        // already report back.
        View back = ((ActivityChangerIconBinding) getBinding()).icBack;
        final BackClick backClick = new BackClick(this);
        // Back and change use attachTouchListenerAlt, while each option gets ViewUtils.setOnClick
        // handlers on both its icon and its row.
        attachTouchListenerAlt(back, backClick);

        AppCompatImageView iconCast = ((ActivityChangerIconBinding) getBinding()).iconCast9;
        ViewUtils.setOnClick(iconCast, new CastIconClick(this));

        ConstraintLayout cast = ((ActivityChangerIconBinding) getBinding()).cast;
        ViewUtils.setOnClick(cast, new CastClick(this));

        AppCompatImageView iconRemote = ((ActivityChangerIconBinding) getBinding()).iconRemote9;
        ViewUtils.setOnClick(iconRemote, new RemoteIconClick(this));

        ConstraintLayout remote = ((ActivityChangerIconBinding) getBinding()).remote;
        ViewUtils.setOnClick(remote, new RemoteClick(this));

        View btnChange = ((ActivityChangerIconBinding) getBinding()).btnChange;
        final ChangeClick changeClick = new ChangeClick(this);
        attachTouchListenerAlt(btnChange, changeClick);
    }
}
