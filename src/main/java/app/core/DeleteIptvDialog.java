/*
 * Dialog that inflates dialog_delete_iptv and, once its view is bound, sends taps on the OK
 * button, the Cancel button and the background to DeleteIptvClickAction instances told apart by
 * index.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteIptvDialog extends BaseDialog2 {

    public UiActionTask callbacks;
    /**
     * getContext returns this field, so it must be set before anything asks the dialog for a
     * context, or null comes back.
     */
    public Context context;

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final int getHeight() {
        // Width and height both report -1 to the base dialog.
        return -1;
    }

    @Override
    public final int getWidth() {
        return -1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_delete_iptv;
    }

    @Override
    public final void onViewBound() {
        // While no binding exists, no click actions are wired.
        final ViewDataBinding holder = (ViewDataBinding) this.binding;
        if (holder != null) {
            final DialogBinding binding = (DialogBinding) holder;
            final AppCompatTextView btnOk = binding.btnOk;
            Intrinsics.checkNotNullExpressionValue(btnOk, "btnOk");
            // Each action holds this dialog and an index: 0 for OK, 1 for Cancel, 2 for the
            // background; the null checks throw if the layout lacks a view.
            ViewUtils.setClickAction(btnOk, new DeleteIptvClickAction(this, 0));
            final AppCompatTextView btnCancel = binding.btnCancel;
            Intrinsics.checkNotNullExpressionValue(btnCancel, "btnCancel");
            ViewUtils.setClickAction(btnCancel, new DeleteIptvClickAction(this, 1));
            final FrameLayout background = binding.background;
            Intrinsics.checkNotNullExpressionValue(background, "background");
            ViewUtils.setClickAction(background, new DeleteIptvClickAction(this, 2));
        }
    }
}
