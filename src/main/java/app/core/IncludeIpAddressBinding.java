package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/include_ip_address.xml, the web-mirror address panel included in the
 * device scan dialog (DeviceConnectBinding.includeIpAddress / includedPanel). Each view is also
 * held under the name the scan dialog uses for it.
 */
public final class IncludeIpAddressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /** bt_cast: casts through the browser. */
    @NonNull
    public final AppCompatButton btCast;
    @NonNull
    public final AppCompatButton panelButton;
    /** close: hides the panel. */
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final AppCompatImageView panelClose;
    /** content: the sliding sheet of the panel. */
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ConstraintLayout bottomPanel;
    /** img_copy2: copies the address. */
    @NonNull
    public final FrameLayout imgCopy2;
    @NonNull
    public final FrameLayout panelRoot;
    /** The panel's root frame. */
    @NonNull
    public final FrameLayout layoutContent;
    /** tv_ip_address_2: the address to open on the TV. */
    @NonNull
    public final AppCompatTextView tvIpAddress2;
    @NonNull
    public final AppCompatTextView panelText;

    public IncludeIpAddressBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btCast,
            @NonNull AppCompatImageView close, @NonNull ConstraintLayout content,
            @NonNull FrameLayout imgCopy2, @NonNull FrameLayout layoutContent,
            @NonNull AppCompatTextView tvIpAddress2) {
        this.rootView = rootView;
        this.btCast = btCast;
        this.panelButton = btCast;
        this.close = close;
        this.panelClose = close;
        this.content = content;
        this.bottomPanel = content;
        this.imgCopy2 = imgCopy2;
        this.panelRoot = imgCopy2;
        this.layoutContent = layoutContent;
        this.tvIpAddress2 = tvIpAddress2;
        this.panelText = tvIpAddress2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
