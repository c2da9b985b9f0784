/*
 * Holds the views of one purchase list item in final fields set by the constructor, and returns
 * the root frame layout from getRoot.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class IapItemBinding implements androidx.viewbinding.ViewBinding {

    public final LottieAnimationView animationView;
    public final FrameLayout buttonFrame;
    public final FrameLayout contentFrame;
    public final AppCompatTextView descriptionView;
    public final View divider;
    public final AppCompatImageView imageView;
    public final FrameLayout rootLayout;
    public final AppCompatTextView titleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView timeView;

    /**
     * Parameters do not land in fields of the same name: imageFrame goes to contentFrame,
     * infoFrame to buttonFrame, dealIcon to animationView, storeUrl to priceView, descriptionText
     * to timeView and dateView to descriptionView, so callers must pass views in parameter order.
     */
    public IapItemBinding(FrameLayout frameLayout, FrameLayout imageFrame, AppCompatImageView imageView, AppCompatTextView titleView, FrameLayout infoFrame, LottieAnimationView dealIcon, AppCompatTextView storeUrl, AppCompatTextView descriptionText, AppCompatTextView dateView, View divider) {
        this.rootLayout = frameLayout;
        this.contentFrame = imageFrame;
        this.imageView = imageView;
        this.titleView = titleView;
        this.buttonFrame = infoFrame;
        this.animationView = dealIcon;
        this.priceView = storeUrl;
        this.timeView = descriptionText;
        this.descriptionView = dateView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
