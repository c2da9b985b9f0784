package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the new-year sale sheet (fragment_bottom_sheet_new_year_paywall.xml), bound by
 * IapLayoutBinder kind 1: header is btn_continue, icon close, title layoutLoadFailIap, animation
 * loading, price price, timeView tvPrivacy, descriptionView tvTerm, minuteView/secondView/
 * miniSecondView txtMinute/txtSecond/txtMiniSecond and divider view3.
 */
public final class IapCompactBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final LinearLayoutCompat header;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final FrameLayout container;
    public final LottieAnimationView animation;
    public final AppCompatTextView price;
    public final AppCompatTextView timeView;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView miniSecondView;
    public final AppCompatTextView minuteView;
    public final AppCompatTextView secondView;
    public final View divider;

    /** Arguments in IapLayoutBinder's order: root, btn_continue, close, layoutLoadFailIap, root, loading, price, tvPrivacy, tvTerm, txtMiniSecond, txtMinute, txtSecond, view3. */
    public IapCompactBinding(FrameLayout rootLayout, LinearLayoutCompat header, AppCompatImageView icon, AppCompatTextView title, FrameLayout container, LottieAnimationView animation, AppCompatTextView price, AppCompatTextView timeView, AppCompatTextView descriptionView, AppCompatTextView miniSecondView, AppCompatTextView minuteView, AppCompatTextView secondView, View divider) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.icon = icon;
        this.title = title;
        this.container = container;
        this.animation = animation;
        this.price = price;
        this.timeView = timeView;
        this.descriptionView = descriptionView;
        this.miniSecondView = miniSecondView;
        this.minuteView = minuteView;
        this.secondView = secondView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
