package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_load_fail_iap.xml, the panel a paywall shows when its prices fail to load.
 */
public final class LayoutLoadFailIapBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat bindingRoot;
    @NonNull
    public final LinearLayoutCompat layout;
    @NonNull
    public final AppCompatTextView retryText;
    @NonNull
    public final AppCompatTextView txtPriceOriginOff;
    @NonNull
    public final AppCompatImageView imgExit;

    private LayoutLoadFailIapBinding(@NonNull LinearLayoutCompat bindingRootView, @NonNull AppCompatTextView retryText, @NonNull AppCompatTextView txtPriceOriginOff, @NonNull AppCompatImageView imgExit) {
        this.bindingRoot = bindingRootView;
        this.layout = bindingRootView;
        this.retryText = retryText;
        this.txtPriceOriginOff = txtPriceOriginOff;
        this.imgExit = imgExit;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static LayoutLoadFailIapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_load_fail_iap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadFailIapBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.btnReload;
            AppCompatTextView retryText = ViewBindings.findChildViewById(bindingView, id);
            if (retryText == null) {
                break missingId;
            }
            id = R.id.txt_price_origin_off;
            AppCompatTextView txtPriceOriginOff = ViewBindings.findChildViewById(bindingView, id);
            if (txtPriceOriginOff == null) {
                break missingId;
            }
            id = R.id.imgExit;
            AppCompatImageView imgExit = ViewBindings.findChildViewById(bindingView, id);
            if (imgExit == null) {
                break missingId;
            }
            return new LayoutLoadFailIapBinding((LinearLayoutCompat) bindingView, retryText, txtPriceOriginOff, imgExit);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
