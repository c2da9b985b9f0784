package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/item_router_dialog_onboarding.xml, a TV row of the router lists.
 */
public final class ItemRouterDialogOnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final View background;
    @NonNull
    public final AppCompatImageView icRouter;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView btnDisconnect;

    private ItemRouterDialogOnboardingBinding(@NonNull ConstraintLayout layoutRoot, @NonNull View background,
            @NonNull AppCompatImageView icRouter, @NonNull AppCompatTextView name, @NonNull AppCompatTextView btnDisconnect) {
        this.layoutRoot = layoutRoot;
        this.background = background;
        this.icRouter = icRouter;
        this.name = name;
        this.btnDisconnect = btnDisconnect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return layoutRoot;
    }

    @NonNull
    public static ItemRouterDialogOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_router_dialog_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRouterDialogOnboardingBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(bindingView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.ic_router;
            AppCompatImageView icRouter = ViewBindings.findChildViewById(bindingView, id);
            if (icRouter == null) {
                break missingId;
            }
            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(bindingView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.btn_disconnect;
            AppCompatTextView btnDisconnect = ViewBindings.findChildViewById(bindingView, id);
            if (btnDisconnect == null) {
                break missingId;
            }
            return new ItemRouterDialogOnboardingBinding((ConstraintLayout) bindingView, background, icRouter, name, btnDisconnect);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
