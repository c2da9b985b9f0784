package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/layout_dialog_mira_cast_no_device.xml (the three-step guide shown when
 * no device is found), built by MirrorGuideDialog after it found every view. The names follow
 * MirrorGuideDialog: titleView, subtitleView and detailView are btnContent1 to 3, bottomIcon and
 * closeIcon the step images img2 and img3, actionIcon imgFaq, containerView the layout frame,
 * and the root FrameLayout is also kept as bottomLayout.
 */
public final class CastBrowserBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final AppCompatTextView titleView;
    @NonNull public final AppCompatTextView subtitleView;
    @NonNull public final AppCompatTextView detailView;
    @NonNull public final AppCompatImageView img1;
    @NonNull public final AppCompatImageView bottomIcon;
    @NonNull public final AppCompatImageView closeIcon;
    @NonNull public final AppCompatImageView actionIcon;
    @NonNull public final View indicator1;
    @NonNull public final View indicator2;
    @NonNull public final View indicator3;
    @NonNull public final ConstraintLayout containerView;
    @NonNull public final ConstraintLayout layoutContent1;
    @NonNull public final ConstraintLayout layoutContent2;
    @NonNull public final ConstraintLayout layoutContent3;
    @NonNull public final FrameLayout bottomLayout;

    public CastBrowserBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView detailView,
            @NonNull AppCompatImageView img1, @NonNull AppCompatImageView bottomIcon,
            @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView actionIcon,
            @NonNull View indicator1, @NonNull View indicator2, @NonNull View indicator3,
            @NonNull ConstraintLayout containerView, @NonNull ConstraintLayout layoutContent1,
            @NonNull ConstraintLayout layoutContent2, @NonNull ConstraintLayout layoutContent3,
            @NonNull FrameLayout bottomLayout) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.img1 = img1;
        this.bottomIcon = bottomIcon;
        this.closeIcon = closeIcon;
        this.actionIcon = actionIcon;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.containerView = containerView;
        this.layoutContent1 = layoutContent1;
        this.layoutContent2 = layoutContent2;
        this.layoutContent3 = layoutContent3;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
