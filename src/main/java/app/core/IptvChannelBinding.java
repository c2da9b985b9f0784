package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/activity_iptv_channel.xml.
 */
public final class IptvChannelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout topBanner;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatImageView ivCast;
    @NonNull
    public final View wave1;
    @NonNull
    public final RecyclerView rvChannel;

    private IptvChannelBinding(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout topBanner, @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivCast, @NonNull View wave1, @NonNull RecyclerView rvChannel) {
        this.bindingRoot = bindingRootView;
        this.topBanner = topBanner;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.ivCast = ivCast;
        this.wave1 = wave1;
        this.rvChannel = rvChannel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static IptvChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IptvChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_iptv_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IptvChannelBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.top_banner;
            ConstraintLayout topBanner = ViewBindings.findChildViewById(bindingView, id);
            if (topBanner == null) {
                break missingId;
            }
            id = R.id.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(bindingView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(bindingView, id);
            if (tvTitle == null) {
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
            id = R.id.rv_channel;
            RecyclerView rvChannel = ViewBindings.findChildViewById(bindingView, id);
            if (rvChannel == null) {
                break missingId;
            }
            return new IptvChannelBinding((ConstraintLayout) bindingView, topBanner, btnBack, tvTitle, ivCast, wave1, rvChannel);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
