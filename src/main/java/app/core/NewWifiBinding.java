package app.core;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/layout_onboard_turn_on_wifi_new.xml.
 */
public final class NewWifiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatTextView skip;
    @NonNull
    public final AppCompatTextView subtitle;

    public NewWifiBinding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatButton button, @NonNull AppCompatTextView skip, @NonNull AppCompatTextView subtitle) {
        this.bindingRoot = bindingRootView;
        this.button = button;
        this.skip = skip;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }
}
