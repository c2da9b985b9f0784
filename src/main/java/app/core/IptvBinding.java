package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;

/**
 * Binding for res/layout/activity_iptv.xml.
 */
public final class IptvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout topBanner;
    @NonNull
    public final AppCompatImageView ivSetting;
    @NonNull
    public final AppCompatImageView ivAddIptv;
    @NonNull
    public final AppCompatImageView ivCast;
    @NonNull
    public final View wave1;
    @NonNull
    public final AppCompatImageView ivBoxPlayer;
    @NonNull
    public final ConstraintLayout btnSelectFile;
    @NonNull
    public final RecyclerView rvIptv;
    @NonNull
    public final ConstraintLayout layoutAds;
    @NonNull
    public final FrameLayout frBanner;
    @NonNull
    public final RelativeLayout viewAds;
    @NonNull
    public final ViewCrossBanner viewCross;
    @NonNull
    public final LinearLayout llLoadingAds;

    private IptvBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout topBanner, @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivAddIptv, @NonNull AppCompatImageView ivCast, @NonNull View wave1, @NonNull AppCompatImageView ivBoxPlayer, @NonNull ConstraintLayout btnSelectFile, @NonNull RecyclerView rvIptv, @NonNull ConstraintLayout layoutAds, @NonNull FrameLayout frBanner, @NonNull RelativeLayout viewAds, @NonNull ViewCrossBanner viewCross, @NonNull LinearLayout llLoadingAds) {
        this.bindingRoot = bindingRootView;
        this.topBanner = topBanner;
        this.ivSetting = ivSetting;
        this.ivAddIptv = ivAddIptv;
        this.ivCast = ivCast;
        this.wave1 = wave1;
        this.ivBoxPlayer = ivBoxPlayer;
        this.btnSelectFile = btnSelectFile;
        this.rvIptv = rvIptv;
        this.layoutAds = layoutAds;
        this.frBanner = frBanner;
        this.viewAds = viewAds;
        this.viewCross = viewCross;
        this.llLoadingAds = llLoadingAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static IptvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IptvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_iptv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IptvBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.top_banner;
            ConstraintLayout topBanner = ViewBindings.findChildViewById(bindingView, id);
            if (topBanner == null) {
                break missingId;
            }
            id = R.id.iv_setting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(bindingView, id);
            if (ivSetting == null) {
                break missingId;
            }
            id = R.id.iv_add_iptv;
            AppCompatImageView ivAddIptv = ViewBindings.findChildViewById(bindingView, id);
            if (ivAddIptv == null) {
                break missingId;
            }
            id = R.id.iv_cast;
            AppCompatImageView ivCast = ViewBindings.findChildViewById(bindingView, id);
            if (ivCast == null) {
                break missingId;
            }
            id = R.id.wave1;
            View wave1 = ViewBindings.findChildViewById(bindingView, id);
            if (wave1 == null) {
                break missingId;
            }
            id = R.id.iv_box_player;
            AppCompatImageView ivBoxPlayer = ViewBindings.findChildViewById(bindingView, id);
            if (ivBoxPlayer == null) {
                break missingId;
            }
            id = R.id.btn_select_file;
            ConstraintLayout btnSelectFile = ViewBindings.findChildViewById(bindingView, id);
            if (btnSelectFile == null) {
                break missingId;
            }
            id = R.id.rv_iptv;
            RecyclerView rvIptv = ViewBindings.findChildViewById(bindingView, id);
            if (rvIptv == null) {
                break missingId;
            }
            id = R.id.layout_ads;
            ConstraintLayout layoutAds = ViewBindings.findChildViewById(bindingView, id);
            if (layoutAds == null) {
                break missingId;
            }
            id = R.id.fr_banner;
            FrameLayout frBanner = ViewBindings.findChildViewById(bindingView, id);
            if (frBanner == null) {
                break missingId;
            }
            id = R.id.view_ads;
            RelativeLayout viewAds = ViewBindings.findChildViewById(bindingView, id);
            if (viewAds == null) {
                break missingId;
            }
            id = R.id.view_cross;
            ViewCrossBanner viewCross = ViewBindings.findChildViewById(bindingView, id);
            if (viewCross == null) {
                break missingId;
            }
            id = R.id.ll_loading_ads;
            LinearLayout llLoadingAds = ViewBindings.findChildViewById(bindingView, id);
            if (llLoadingAds == null) {
                break missingId;
            }
            return new IptvBinding((ConstraintLayout) bindingView, topBanner, ivSetting, ivAddIptv, ivCast, wave1, ivBoxPlayer, btnSelectFile, rvIptv, layoutAds, frBanner, viewAds, viewCross, llLoadingAds);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
