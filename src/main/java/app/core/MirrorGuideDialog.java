/*
 * Dialog that shows one of three guide layouts, chosen by variant. The constructor creates a lazy
 * binding through AdContext for variants 0 to 2, each with its own selector, and none for variant
 * 3. A variant outside 0 to 3 gets variant 0's binding, but onCreate acts only for variants 0 to
 * 2. For those variants, onCreate makes the dialog non-cancelable, sets the binding root as
 * content, and attaches handlers to the outer layout and the buttons; the button handlers receive
 * this dialog.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class MirrorGuideDialog extends BaseDialog {
    public Object binding;
    /**
     * Left null for variant 3; onCreate casts and reads it only for variants 0 to 2.
     */
    public Object bindingLazy;
    public Object host;
    public final int variant;
    /** Run by the first and the second button of variants 0 to 2 (positive / negative). */
    public Function0 primaryAction;
    public Function0 secondaryAction;

    public MirrorGuideDialog(Context context, int variant) {
        super(context);
        this.variant = variant;
        switch (variant) {
            // Each variant passes a different selector to AdContext, and the lazy value must have
            // the type that onCreate casts to: GuideBindingA for 0, GuideBindingB for 1 and
            // GuideBindingC for 2.
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                this.bindingLazy = new LazyValue2(new AdContext(context, 1));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                this.bindingLazy = new LazyValue2(new AdContext(context, 11));
                return;
            case 3:
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                this.bindingLazy = new LazyValue2(new AdContext(context, 0));
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // Back presses and touches outside the dialog do not dismiss it.
                setCancelable(false);
                LazyValue2 lazyValue2 = (LazyValue2) this.bindingLazy;
                setContentView(((GuideBindingA) lazyValue2.getValue()).root);
                FrameLayout frameLayout = ((GuideBindingA) lazyValue2.getValue()).layout;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "layout");
                // The outer layout's handler is not given this dialog, unlike the button handlers.
                ViewUtils.setTouchFeedback(frameLayout, new UiCallback(8));
                // One handler class serves both buttons, told apart by the second argument: 0 for
                // the positive button and 1 for the negative.
                ViewUtils.setTouchFeedback(((GuideBindingA) lazyValue2.getValue()).positiveButton, new DialogClickHandler(this, 0));
                ViewUtils.setTouchFeedback(((GuideBindingA) lazyValue2.getValue()).negativeButton, new DialogClickHandler(this, 1));
                return;
            case 1:
                super.onCreate(bundle);
                setCancelable(false);
                LazyValue2 lazyValue22 = (LazyValue2) this.bindingLazy;
                setContentView(((GuideBindingB) lazyValue22.getValue()).root);
                FrameLayout frameLayout2 = ((GuideBindingB) lazyValue22.getValue()).layout;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "layout");
                ViewUtils.setTouchFeedback(frameLayout2, new UiCallback(9));
                // Same pattern with DialogClickHandler2: 0 for the first button and 1 for the
                // second.
                ViewUtils.setTouchFeedback(((GuideBindingB) lazyValue22.getValue()).firstButton, new DialogClickHandler2(this, 0));
                ViewUtils.setTouchFeedback(((GuideBindingB) lazyValue22.getValue()).secondButton, new DialogClickHandler2(this, 1));
                return;
            case 2:
                super.onCreate(bundle);
                setCancelable(false);
                LazyValue2 lazyValue23 = (LazyValue2) this.bindingLazy;
                setContentView(((GuideBindingC) lazyValue23.getValue()).root);
                FrameLayout frameLayout3 = ((GuideBindingC) lazyValue23.getValue()).layout;
                Intrinsics.checkNotNullExpressionValue(frameLayout3, "layout");
                // Unlike variants 0 and 1, the outer layout's handler here also receives this
                // dialog, with index 0, and the single button uses index 1 of the same class.
                ViewUtils.setTouchFeedback(frameLayout3, new StepClickHandler(this, 0));
                ViewUtils.setTouchFeedback(((GuideBindingC) lazyValue23.getValue()).button, new StepClickHandler(this, 1));
                return;
            // role(s) variant 3 (no-device guide, layout_dialog_mira_cast_no_device) moved to held/copies/app/core/MirrorGuideDialog.roles.java: nothing constructs them (NoDeviceClickHandler exists nowhere; no caller builds a variant other than 0-2)
        }
    }
}
