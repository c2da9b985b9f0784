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
 * Binding for res/layout/dialog_mirror_no_wifi_guide.xml (MirrorGuideDialog variant 2: the microphone was not allowed and there is no network; the button opens the network settings).
 */
public final class GuideBindingC implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout layout;
    @NonNull
    public final AppCompatTextView button;

    private GuideBindingC(@NonNull FrameLayout root, @NonNull FrameLayout layout, @NonNull AppCompatTextView button) {
        this.root = root;
        this.layout = layout;
        this.button = button;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuideBindingC inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBindingC inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mirror_no_wifi_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBindingC bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layout;
            FrameLayout layout = ViewBindings.findChildViewById(bindingView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.button;
            AppCompatTextView button = ViewBindings.findChildViewById(bindingView, id);
            if (button == null) {
                break missingId;
            }
            return new GuideBindingC((FrameLayout) bindingView, layout, button);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
