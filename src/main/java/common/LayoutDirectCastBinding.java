package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_direct_cast.xml.
 */
public final class LayoutDirectCastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final LinearLayoutCompat groupWifiState;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final AppCompatImageView wifiState;
    @NonNull
    public final AppCompatTextView wifiName;
    @NonNull
    public final AppCompatTextView tvHint;
    @NonNull
    public final AppCompatTextView txtStep1;
    @NonNull
    public final AppCompatTextView detailView;
    @NonNull
    public final AppCompatTextView txtStep3;
    @NonNull
    public final AppCompatTextView actionIcon;
    @NonNull
    public final AppCompatTextView des;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final LinearLayoutCompat btnDirectWithAudio;
    @NonNull
    public final LinearLayoutCompat llOption;
    @NonNull
    public final ProgressBar progressCast;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatButton btCast;
    @NonNull
    public final AppCompatButton iconView;
    @NonNull
    public final LinearLayoutCompat btnFaq;
    @NonNull
    public final LinearLayoutCompat llGuide;
    @NonNull
    public final View v1;
    @NonNull
    public final View v2;

    private LayoutDirectCastBinding(@NonNull ConstraintLayout bindingRootView, @NonNull LinearLayoutCompat groupWifiState, @NonNull AppCompatImageView wifiState, @NonNull AppCompatTextView wifiName, @NonNull AppCompatTextView txtStep1, @NonNull AppCompatTextView txtStep3, @NonNull AppCompatTextView des, @NonNull LinearLayoutCompat btnDirectWithAudio, @NonNull ProgressBar progressCast, @NonNull AppCompatButton btCast, @NonNull LinearLayoutCompat btnFaq, @NonNull View v1, @NonNull View v2) {
        this.bindingRoot = bindingRootView;
        this.groupWifiState = groupWifiState;
        this.contentContainer = bindingRootView;
        this.wifiState = wifiState;
        this.wifiName = wifiName;
        this.tvHint = wifiName;
        this.txtStep1 = txtStep1;
        this.detailView = txtStep1;
        this.txtStep3 = txtStep3;
        this.actionIcon = txtStep3;
        this.des = des;
        this.subtitleView = des;
        this.btnDirectWithAudio = btnDirectWithAudio;
        this.llOption = btnDirectWithAudio;
        this.progressCast = progressCast;
        this.progressBar = progressCast;
        this.btCast = btCast;
        this.iconView = btCast;
        this.btnFaq = btnFaq;
        this.llGuide = btnFaq;
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static LayoutDirectCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_direct_cast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDirectCastBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.groupWifiState;
            LinearLayoutCompat groupWifiState = ViewBindings.findChildViewById(bindingView, id);
            if (groupWifiState == null) {
                break missingId;
            }
            id = R.id.wifi_state;
            AppCompatImageView wifiState = ViewBindings.findChildViewById(bindingView, id);
            if (wifiState == null) {
                break missingId;
            }
            id = R.id.wifiName;
            AppCompatTextView wifiName = ViewBindings.findChildViewById(bindingView, id);
            if (wifiName == null) {
                break missingId;
            }
            id = R.id.txt_step_1;
            AppCompatTextView txtStep1 = ViewBindings.findChildViewById(bindingView, id);
            if (txtStep1 == null) {
                break missingId;
            }
            id = R.id.txt_step_3;
            AppCompatTextView txtStep3 = ViewBindings.findChildViewById(bindingView, id);
            if (txtStep3 == null) {
                break missingId;
            }
            id = R.id.des;
            AppCompatTextView des = ViewBindings.findChildViewById(bindingView, id);
            if (des == null) {
                break missingId;
            }
            id = R.id.btnDirectWithAudio;
            LinearLayoutCompat btnDirectWithAudio = ViewBindings.findChildViewById(bindingView, id);
            if (btnDirectWithAudio == null) {
                break missingId;
            }
            id = R.id.progressCast;
            ProgressBar progressCast = ViewBindings.findChildViewById(bindingView, id);
            if (progressCast == null) {
                break missingId;
            }
            id = R.id.bt_cast;
            AppCompatButton btCast = ViewBindings.findChildViewById(bindingView, id);
            if (btCast == null) {
                break missingId;
            }
            id = R.id.btnFaq;
            LinearLayoutCompat btnFaq = ViewBindings.findChildViewById(bindingView, id);
            if (btnFaq == null) {
                break missingId;
            }
            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(bindingView, id);
            if (v1 == null) {
                break missingId;
            }
            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(bindingView, id);
            if (v2 == null) {
                break missingId;
            }
            return new LayoutDirectCastBinding((ConstraintLayout) bindingView, groupWifiState, wifiState, wifiName, txtStep1, txtStep3, des, btnDirectWithAudio, progressCast, btCast, btnFaq, v1, v2);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
