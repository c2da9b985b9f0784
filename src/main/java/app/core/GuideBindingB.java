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
 * Binding for res/layout/dialog_mirror_failed_guide.xml (MirrorGuideDialog variant 1: the microphone was not allowed; mirror without sound or allow it).
 */
public final class GuideBindingB implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout layout;
    @NonNull
    public final AppCompatTextView firstButton;
    @NonNull
    public final AppCompatTextView secondButton;

    private GuideBindingB(@NonNull FrameLayout root, @NonNull FrameLayout layout, @NonNull AppCompatTextView firstButton, @NonNull AppCompatTextView secondButton) {
        this.root = root;
        this.layout = layout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuideBindingB inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBindingB inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mirror_failed_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBindingB bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layout;
            FrameLayout layout = ViewBindings.findChildViewById(bindingView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.btn_ok;
            AppCompatTextView firstButton = ViewBindings.findChildViewById(bindingView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            AppCompatTextView secondButton = ViewBindings.findChildViewById(bindingView, id);
            if (secondButton == null) {
                break missingId;
            }
            return new GuideBindingB((FrameLayout) bindingView, layout, firstButton, secondButton);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
