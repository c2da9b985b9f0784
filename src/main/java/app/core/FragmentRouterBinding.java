package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_router.xml, the page that offers the TV remote app.
 */
public final class FragmentRouterBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final AppCompatButton btnGetApp;

    private FragmentRouterBinding(@NonNull ScrollView scrollView, @NonNull ConstraintLayout content, @NonNull AppCompatButton btnGetApp) {
        this.scrollView = scrollView;
        this.content = content;
        this.btnGetApp = btnGetApp;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return scrollView;
    }

    @NonNull
    public static FragmentRouterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return bind(inflater.inflate(R.layout.fragment_router, parent, false));
    }

    @NonNull
    public static FragmentRouterBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(bindingView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.btn_get_app;
            AppCompatButton btnGetApp = ViewBindings.findChildViewById(bindingView, id);
            if (btnGetApp == null) {
                break missingId;
            }
            return new FragmentRouterBinding((ScrollView) bindingView, content, btnGetApp);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
