package com.obrinex.screenmirroring.casttotv.miracast.screen.faq;

import app.core.ActivityFaqContainerBinding;
import app.core.BaseCastActivity;
import app.core.ChangeType;
import app.core.FaqFragment;
import app.core.TaskDispatcher;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * The "need help" screen (opened from the scan dialog and onboarding): the frequently asked
 * questions of FaqFragment under a title bar whose back button logs
 * NeedHelpTutorial_Back_Clicked and closes it. No cast behaviour of its own.
 */
public final class FAQActivity extends BaseCastActivity {
    public static final int stable = 0;

    @Override
    public final ViewBinding createBinding() {
        return ActivityFaqContainerBinding.inflate(LayoutInflater.from(this));
    }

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
        attachTouchListenerAlt(((ActivityFaqContainerBinding) getBinding()).btnBack, new TaskDispatcher(28, this));
    }

    @Override
    public final void onDeviceChanged(ConnectableDevice device, ChangeType changeType) {
    }

    @Override
    public final void setupData() {
        setupFullscreen(this, false);
        margeTopViewHeightStatusBar(((ActivityFaqContainerBinding) getBinding()).layoutTitle);
        if (getSupportFragmentManager().findFragmentById(R.id.faq_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.faq_container, new FaqFragment()).commitAllowingStateLoss();
        }
    }
}
