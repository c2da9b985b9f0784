/*
 * View binding for the layout that inflate loads. bind looks up twenty-seven required children of
 * the root by id in a fixed order, builds a nested LayoutLoadFailBinding from the layout_iap
 * child, and returns one binding holding them all plus the root. The first id not found ends the
 * lookups and is reported in a NullPointerException. The root must be a ConstraintLayout, and
 * getRoot returns it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class SettingsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout root;
    /**
     * Holds the frame_container child; like every other field, it is non-null when the binding is
     * built by bind.
     */
    public final FrameLayout frameContainer;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMain;
    public final AppCompatImageView iconBrand;
    public final AppCompatTextView textTitle;
    public final AppCompatImageView iconArrow;
    public final ConstraintLayout layoutRate;
    public final ConstraintLayout layoutShare;
    /**
     * A nested binding made from the layout_iap child by LayoutLoadFailBinding.bind, not a plain
     * view.
     */
    public final LayoutLoadFailBinding layoutIap;
    public final ConstraintLayout layoutPrivacy;
    public final AppCompatImageView iconPrivacy;
    public final AppCompatImageView iconFeedback;
    public final NestedScrollView scrollContent;
    public final SwitchCompat switchToggle;
    /**
     * dividerTop and dividerBottom are typed as plain View, so bind only needs something with
     * those ids to exist.
     */
    public final View dividerTop;
    /**
     * The eight label fields map in order to text_label_1 through text_label_8.
     */
    public final AppCompatTextView textLabel1;
    public final AppCompatTextView textLabel2;
    public final AppCompatTextView textLabel3;
    public final AppCompatTextView textLabel4;
    public final AppCompatTextView textLabel5;
    public final AppCompatTextView textLabel6;
    public final AppCompatTextView textLabel7;
    public final AppCompatTextView textLabel8;
    /**
     * The LinearLayout bound from layout_items.
     */
    public final LinearLayout layoutItems;
    public final AppCompatTextView textValue1;
    public final AppCompatTextView textValue2;
    public final View dividerBottom;

    /**
     * Stores each argument as given with no null checks; bind is where the presence of every view
     * is verified.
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

    /**
     * Inflates activity_paywall_limit_full, the limit paywall's layout, and binds it.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        // With no parent, inflate returns the inflated root view itself without applying its XML
        // layout params to any container, and that view is handed to bind.
        return bind(inflater.inflate(R.layout.activity_paywall_limit_full, null, false));
    }

    public static SettingsBinding bind(View root) {
        // id is updated before each lookup, so when the block is left through break missingId it
        // still holds the id that was not found.
        int id;
        // The labeled block lets any failed lookup jump straight to the exception below; only a
        // run in which every view is found reaches the return.
        missingId: {
            // The order of these lookups decides which id is reported when several are missing:
            // the earliest one in this sequence.
            id = R.id.frame_container;
            // findChildViewById is generic in its return type, so each result is assigned without
            // a written cast, and a view of the wrong class fails with ClassCastException at the
            // assignment.
            FrameLayout frameContainer = ViewBindings.findChildViewById(root, id);
            if (frameContainer == null) break missingId;
            id = R.id.layout_top;
            ConstraintLayout layoutTop = ViewBindings.findChildViewById(root, id);
            if (layoutTop == null) break missingId;
            id = R.id.layout_main;
            ConstraintLayout layoutMain = ViewBindings.findChildViewById(root, id);
            if (layoutMain == null) break missingId;
            id = R.id.icon_brand;
            AppCompatImageView iconBrand = ViewBindings.findChildViewById(root, id);
            if (iconBrand == null) break missingId;
            id = R.id.text_title;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(root, id);
            if (textTitle == null) break missingId;
            id = R.id.icon_arrow;
            AppCompatImageView iconArrow = ViewBindings.findChildViewById(root, id);
            if (iconArrow == null) break missingId;
            id = R.id.layout_rate;
            ConstraintLayout layoutRate = ViewBindings.findChildViewById(root, id);
            if (layoutRate == null) break missingId;
            id = R.id.layout_share;
            ConstraintLayout layoutShare = ViewBindings.findChildViewById(root, id);
            if (layoutShare == null) break missingId;
            id = R.id.layout_iap;
            View layoutIapView = ViewBindings.findChildViewById(root, id);
            if (layoutIapView == null) break missingId;
            // The include is bound right after it is found, so anything LayoutLoadFailBinding.bind
            // throws surfaces before the later ids are looked up.
            LayoutLoadFailBinding layoutIap = LayoutLoadFailBinding.bind(layoutIapView);
            id = R.id.layout_privacy;
            ConstraintLayout layoutPrivacy = ViewBindings.findChildViewById(root, id);
            if (layoutPrivacy == null) break missingId;
            id = R.id.icon_privacy;
            AppCompatImageView iconPrivacy = ViewBindings.findChildViewById(root, id);
            if (iconPrivacy == null) break missingId;
            id = R.id.icon_feedback;
            AppCompatImageView iconFeedback = ViewBindings.findChildViewById(root, id);
            if (iconFeedback == null) break missingId;
            id = R.id.scroll_content;
            // scroll_content must be a NestedScrollView, and switch_toggle just below must be a
            // SwitchCompat.
            NestedScrollView scrollContent = ViewBindings.findChildViewById(root, id);
            if (scrollContent == null) break missingId;
            id = R.id.switch_toggle;
            SwitchCompat switchToggle = ViewBindings.findChildViewById(root, id);
            if (switchToggle == null) break missingId;
            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(root, id);
            if (dividerTop == null) break missingId;
            id = R.id.text_label_1;
            AppCompatTextView textLabel1 = ViewBindings.findChildViewById(root, id);
            if (textLabel1 == null) break missingId;
            id = R.id.text_label_2;
            AppCompatTextView textLabel2 = ViewBindings.findChildViewById(root, id);
            if (textLabel2 == null) break missingId;
            id = R.id.text_label_3;
            AppCompatTextView textLabel3 = ViewBindings.findChildViewById(root, id);
            if (textLabel3 == null) break missingId;
            id = R.id.text_label_4;
            AppCompatTextView textLabel4 = ViewBindings.findChildViewById(root, id);
            if (textLabel4 == null) break missingId;
            id = R.id.text_label_5;
            AppCompatTextView textLabel5 = ViewBindings.findChildViewById(root, id);
            if (textLabel5 == null) break missingId;
            id = R.id.text_label_6;
            AppCompatTextView textLabel6 = ViewBindings.findChildViewById(root, id);
            if (textLabel6 == null) break missingId;
            id = R.id.text_label_7;
            AppCompatTextView textLabel7 = ViewBindings.findChildViewById(root, id);
            if (textLabel7 == null) break missingId;
            id = R.id.text_label_8;
            AppCompatTextView textLabel8 = ViewBindings.findChildViewById(root, id);
            if (textLabel8 == null) break missingId;
            id = R.id.layout_items;
            LinearLayout layoutItems = ViewBindings.findChildViewById(root, id);
            if (layoutItems == null) break missingId;
            id = R.id.text_value_1;
            AppCompatTextView textValue1 = ViewBindings.findChildViewById(root, id);
            if (textValue1 == null) break missingId;
            id = R.id.text_value_2;
            AppCompatTextView textValue2 = ViewBindings.findChildViewById(root, id);
            if (textValue2 == null) break missingId;
            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(root, id);
            if (dividerBottom == null) break missingId;
            // The root is cast only after every child is found, so a root of another class fails
            // here with ClassCastException rather than with a missing-view error.
            return new SettingsBinding((ConstraintLayout) root, frameContainer, layoutTop, layoutMain, iconBrand,
                    textTitle, iconArrow, layoutRate, layoutShare, layoutIap, layoutPrivacy, iconPrivacy,
                    iconFeedback, scrollContent, switchToggle, dividerTop, textLabel1, textLabel2, textLabel3,
                    textLabel4, textLabel5, textLabel6, textLabel7, textLabel8, layoutItems, textValue1,
                    textValue2, dividerBottom);
        }
        // Resources.getResourceName turns the numeric id into its package:type/entry name, so the
        // message ends in, for example, id/text_label_3 when that label is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
