package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/ads_cross_native_api.xml.
 */
public final class AdsCrossNativeApiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final AppCompatTextView btOpenAds;
    @NonNull
    public final AppCompatImageView icApp;
    @NonNull
    public final AppCompatImageView ivAdsInfo;
    @NonNull
    public final AppCompatTextView tvAdsInfo;
    @NonNull
    public final AppCompatTextView txtDescription;
    @NonNull
    public final AppCompatTextView txtName;

    public AdsCrossNativeApiBinding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatTextView btOpenAds, @NonNull AppCompatImageView icApp, @NonNull AppCompatImageView ivAdsInfo, @NonNull AppCompatTextView tvAdsInfo, @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtName) {
        this.bindingRoot = bindingRootView;
        this.btOpenAds = btOpenAds;
        this.icApp = icApp;
        this.ivAdsInfo = ivAdsInfo;
        this.tvAdsInfo = tvAdsInfo;
        this.txtDescription = txtDescription;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
