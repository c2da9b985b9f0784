/*
 * Cancelable dialog with two options whose view binding is built from the context; each option
 * view gets a ChooserClickHandler, told apart by index 0 or 1.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class ChooserDialog extends BaseDialog {

    public VoidTaskWrapper listener;
    public final LazyValue2 binding;

    public ChooserDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = new LazyValue2(new AdContext(context, 8));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
        setContentView(((ChooserBinding) this.binding.getValue()).getRoot());
        // Indexes 0 and 1 let one handler class tell the first option from the second.
        ViewUtils.setClickAction(((ChooserBinding) this.binding.getValue()).firstOption, new ChooserClickHandler(this, 0));
        ViewUtils.setClickAction(((ChooserBinding) this.binding.getValue()).secondOption, new ChooserClickHandler(this, 1));
    }

}
