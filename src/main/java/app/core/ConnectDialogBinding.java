package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of res/layout/layout_dialog_chat_no_internet.xml (the no-internet dialog of
 * the AI chat). CastConnectBinding fills the views.
 */
public abstract class ConnectDialogBinding extends ViewDataBinding {
    public final AppCompatImageView btnClose;
    public final AppCompatImageView imgIcon;
    public final FrameLayout layoutRoot;
    public final AppCompatTextView txtConnect;

    public ConnectDialogBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView btnClose, AppCompatImageView imgIcon, FrameLayout layoutRoot, AppCompatTextView txtConnect) {
        super(dataBindingComponent, view, 0);
        this.btnClose = btnClose;
        this.imgIcon = imgIcon;
        this.layoutRoot = layoutRoot;
        this.txtConnect = txtConnect;
    }
}
