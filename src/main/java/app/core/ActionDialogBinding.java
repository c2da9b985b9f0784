package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/dialog_ai_chat_feedback.xml (ActionDialog, the AI chat feedback prompt).
 */
public final class ActionDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout contentPanel;
    @NonNull
    public final AppCompatTextView primaryButton;
    @NonNull
    public final AppCompatTextView secondaryButton;

    private ActionDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentPanel, @NonNull AppCompatTextView primaryButton, @NonNull AppCompatTextView secondaryButton) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ai_chat_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionDialogBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.layout;
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(bindingView, id);
            if (contentPanel == null) {
                break missingId;
            }
            id = R.id.btn_ok;
            AppCompatTextView primaryButton = ViewBindings.findChildViewById(bindingView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            AppCompatTextView secondaryButton = ViewBindings.findChildViewById(bindingView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            return new ActionDialogBinding((FrameLayout) bindingView, contentPanel, primaryButton, secondaryButton);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
