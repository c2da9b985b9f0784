/*
 * Abstract data-binding base that holds typed references to a paywall screen's containers, icon,
 * scroll area and title; subclasses supply these views through the constructor.
 */
package app.core;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public abstract class PaywallBindingBase extends ViewDataBinding {
    /**
     * Assigned 0 in the static block below; being final, it never changes afterwards.
     */
    public static final int DEFAULT_FLAGS;

    /**
     * All view fields are public and final, so other code reads them directly and can rely on each
     * being set once, in the constructor.
     */
    public final ConstraintLayout topLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final ConstraintLayout fourthLayout;
    public final FrameLayout frameContainer;
    public final ConstraintLayout fifthLayout;
    public final AppCompatImageView iconImage;
    public final NestedScrollView scrollContent;
    public final LinearLayoutCompat firstLinearLayout;
    public final LinearLayoutCompat secondLinearLayout;
    public final ConstraintLayout sixthLayout;
    public final ConstraintLayout seventhLayout;
    public final AppCompatTextView titleText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public PaywallBindingBase(
        DataBindingComponent component,
        View root,
        ConstraintLayout topLayout,
        ConstraintLayout secondLayout,
        ConstraintLayout thirdLayout,
        ConstraintLayout fourthLayout,
        FrameLayout frameContainer,
        ConstraintLayout fifthLayout,
        AppCompatImageView iconImage,
        NestedScrollView scrollContent,
        LinearLayoutCompat firstLinearLayout,
        LinearLayoutCompat secondLinearLayout,
        ConstraintLayout sixthLayout,
        ConstraintLayout seventhLayout,
        AppCompatTextView titleText
    ) {
        // The 0 is the local field count passed to ViewDataBinding, so this binding observes no
        // bindable fields.
        super(component, root, 0);

        // These are plain assignments with no null checks, so a subclass must pass the views it
        // actually found.
        this.topLayout = topLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.frameContainer = frameContainer;
        this.fifthLayout = fifthLayout;
        this.iconImage = iconImage;
        this.scrollContent = scrollContent;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.titleText = titleText;
    }
}
