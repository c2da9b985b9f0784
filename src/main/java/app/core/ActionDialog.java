/*
 * Cancelable dialog whose layout binding is created lazily on first use; onCreate gives its
 * buttons, content panel and root view click handlers. Dismissing it runs cancelAction unless
 * confirmed is set.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDialog extends BaseDialog {
    public boolean confirmed;
    public ActionListener3 cancelAction = null;
    public ActionListener3 positiveAction = null;
    public final LazyValue2 lazyBinding;

    public ActionDialog(Context context) {
        super(context);
        lazyBinding = new LazyValue2(new AdContext(context, 2));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // cancelAction runs only when confirmed is false and an action is set, and only after the
        // dialog has been dismissed.
        if (!this.confirmed) {
            ActionListener3 listener = this.cancelAction;
            if (listener != null) {
                listener.invoke();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
        LazyValue2 lazyValue2 = this.lazyBinding;
        setContentView(((ActionDialogBinding) lazyValue2.getValue()).getRoot());
        // The primary button, the secondary button and the root view share ActionDialogClick, told
        // apart by codes 0, 1 and 2; the content panel gets its own UiCallback.
        ViewUtils.setOnClick(((ActionDialogBinding) lazyValue2.getValue()).primaryButton, new ActionDialogClick(this, 0));
        ViewUtils.setOnClick(((ActionDialogBinding) lazyValue2.getValue()).secondaryButton, new ActionDialogClick(this, 1));
        ViewUtils.setOnClick(((ActionDialogBinding) lazyValue2.getValue()).contentPanel, new UiCallback(19));
        FrameLayout frameLayout = ((ActionDialogBinding) lazyValue2.getValue()).rootView;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "rootView");
        ViewUtils.setOnClick(frameLayout, new ActionDialogClick(this, 2));
    }
}
