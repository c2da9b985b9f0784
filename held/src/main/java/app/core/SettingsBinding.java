package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds views already found in one layout. The constructor does no lookups and no null checks, so
 * the caller must supply every view.
 */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frameContainer;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMain;
    public final AppCompatImageView iconBrand;
    public final AppCompatTextView textTitle;
    public final AppCompatImageView iconArrow;
    public final ConstraintLayout layoutRate;
    public final ConstraintLayout layoutShare;
    /**
     * Nested binding for the included load-fail layout. Its views are reached through it, not
     * through fields here.
     */
    public final LayoutLoadFailBinding layoutIap;
    public final ConstraintLayout layoutPrivacy;
    public final AppCompatImageView iconPrivacy;
    public final AppCompatImageView iconFeedback;
    public final NestedScrollView scrollContent;
    public final SwitchCompat switchToggle;
    public final View dividerTop;
    public final AppCompatTextView textLabel1;
    public final AppCompatTextView textLabel2;
    public final AppCompatTextView textLabel3;
    public final AppCompatTextView textLabel4;
    public final AppCompatTextView textLabel5;
    public final AppCompatTextView textLabel6;
    public final AppCompatTextView textLabel7;
    public final AppCompatTextView textLabel8;
    public final LinearLayout layoutItems;
    public final AppCompatTextView textValue1;
    public final AppCompatTextView textValue2;
    public final View dividerBottom;

    /**
     * Fields are assigned in parameter order. A mismatched argument of the same type compiles but
     * binds the wrong view.
     */
    public SettingsBinding(ConstraintLayout root, FrameLayout frameContainer, ConstraintLayout layoutTop,
            ConstraintLayout layoutMain, AppCompatImageView iconBrand, AppCompatTextView textTitle,
            AppCompatImageView iconArrow, ConstraintLayout layoutRate, ConstraintLayout layoutShare,
            LayoutLoadFailBinding layoutIap, ConstraintLayout layoutPrivacy, AppCompatImageView iconPrivacy,
            AppCompatImageView iconFeedback, NestedScrollView scrollContent, SwitchCompat switchToggle,
            View dividerTop, AppCompatTextView textLabel1, AppCompatTextView textLabel2,
            AppCompatTextView textLabel3, AppCompatTextView textLabel4, AppCompatTextView textLabel5,
            AppCompatTextView textLabel6, AppCompatTextView textLabel7, AppCompatTextView textLabel8,
            LinearLayout layoutItems, AppCompatTextView textValue1, AppCompatTextView textValue2,
            View dividerBottom) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.layoutTop = layoutTop;
        this.layoutMain = layoutMain;
        this.iconBrand = iconBrand;
        this.textTitle = textTitle;
        this.iconArrow = iconArrow;
        this.layoutRate = layoutRate;
        this.layoutShare = layoutShare;
        this.layoutIap = layoutIap;
        this.layoutPrivacy = layoutPrivacy;
        this.iconPrivacy = iconPrivacy;
        this.iconFeedback = iconFeedback;
        this.scrollContent = scrollContent;
        this.switchToggle = switchToggle;
        this.dividerTop = dividerTop;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.textLabel8 = textLabel8;
        this.layoutItems = layoutItems;
        this.textValue1 = textValue1;
        this.textValue2 = textValue2;
        this.dividerBottom = dividerBottom;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
