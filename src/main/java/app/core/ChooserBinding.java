package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/dialog_website_chooser.xml (ChooserDialog of WebsiteActivity).
 */
public final class ChooserBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatTextView firstOption;
    @NonNull
    public final AppCompatTextView secondOption;

    private ChooserBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView firstOption, @NonNull AppCompatTextView secondOption) {
        this.root = root;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_website_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooserBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.btn_ok;
            AppCompatTextView firstOption = ViewBindings.findChildViewById(bindingView, id);
            if (firstOption == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            AppCompatTextView secondOption = ViewBindings.findChildViewById(bindingView, id);
            if (secondOption == null) {
                break missingId;
            }
            return new ChooserBinding((FrameLayout) bindingView, firstOption, secondOption);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
