package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_miracast_cast.xml.
 */
public final class LayoutMiracastCastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final AppCompatTextView txtStep1;
    @NonNull
    public final AppCompatTextView detailView;
    @NonNull
    public final AppCompatButton btCast;
    @NonNull
    public final AppCompatButton btnStart;
    @NonNull
    public final LinearLayoutCompat btnFaq;
    @NonNull
    public final LinearLayoutCompat llGuide;
    @NonNull
    public final View v1;
    @NonNull
    public final View v2;

    private LayoutMiracastCastBinding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatTextView txtStep1, @NonNull AppCompatButton btCast, @NonNull LinearLayoutCompat btnFaq, @NonNull View v1, @NonNull View v2) {
        this.bindingRoot = bindingRootView;
        this.contentContainer = bindingRootView;
        this.txtStep1 = txtStep1;
        this.detailView = txtStep1;
        this.btCast = btCast;
        this.btnStart = btCast;
        this.btnFaq = btnFaq;
        this.llGuide = btnFaq;
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static LayoutMiracastCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_miracast_cast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMiracastCastBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.txt_step_1;
            AppCompatTextView txtStep1 = ViewBindings.findChildViewById(bindingView, id);
            if (txtStep1 == null) {
                break missingId;
            }
            id = R.id.bt_cast;
            AppCompatButton btCast = ViewBindings.findChildViewById(bindingView, id);
            if (btCast == null) {
                break missingId;
            }
            id = R.id.btnFaq;
            LinearLayoutCompat btnFaq = ViewBindings.findChildViewById(bindingView, id);
            if (btnFaq == null) {
                break missingId;
            }
            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(bindingView, id);
            if (v1 == null) {
                break missingId;
            }
            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(bindingView, id);
            if (v2 == null) {
                break missingId;
            }
            return new LayoutMiracastCastBinding((ConstraintLayout) bindingView, txtStep1, btCast, btnFaq, v1, v2);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
