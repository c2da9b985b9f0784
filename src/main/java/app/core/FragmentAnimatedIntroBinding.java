package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for fragment_animated_intro (AnimatedIntroFragment): a root holding the stub that the
 * scan animation content is inflated from.
 */
public final class FragmentAnimatedIntroBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewStub stubView;

    public FragmentAnimatedIntroBinding(FrameLayout root, ViewStub stubView) {
        this.root = root;
        this.stubView = stubView;
    }

    public static FragmentAnimatedIntroBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_animated_intro, parent, false);
        int id = R.id.stub_view;
        ViewStub stubView = (ViewStub) ViewBindings.findChildViewById(root, R.id.stub_view);
        if (stubView != null) {
            return new FragmentAnimatedIntroBinding((FrameLayout) root, stubView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
