package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of res/layout/dialog_delete_iptv.xml (title, cancel and ok). DialogBinding2
 * fills the views.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final AppCompatTextView btnCancel;
    public final AppCompatTextView btnOk;

    public ConfirmDialogBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout rootLayout, AppCompatTextView btnCancel, AppCompatTextView btnOk) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
    }
}
