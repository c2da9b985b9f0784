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
 * Binding for res/layout/dialog_mirror_permission_guide.xml (MirrorGuideDialog variant 0: screen capture was not allowed).
 */
public final class GuideBindingA implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout layout;
    @NonNull
    public final AppCompatTextView positiveButton;
    @NonNull
    public final AppCompatTextView negativeButton;

    private GuideBindingA(@NonNull FrameLayout root, @NonNull FrameLayout layout, @NonNull AppCompatTextView positiveButton, @NonNull AppCompatTextView negativeButton) {
        this.root = root;
        this.layout = layout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuideBindingA inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBindingA inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mirror_permission_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBindingA bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layout;
            FrameLayout layout = ViewBindings.findChildViewById(bindingView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.btn_ok;
            AppCompatTextView positiveButton = ViewBindings.findChildViewById(bindingView, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            AppCompatTextView negativeButton = ViewBindings.findChildViewById(bindingView, id);
            if (negativeButton == null) {
                break missingId;
            }
            return new GuideBindingA((FrameLayout) bindingView, layout, positiveButton, negativeButton);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
