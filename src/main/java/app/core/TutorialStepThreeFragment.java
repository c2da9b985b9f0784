package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Third page of the connect tutorial (TutorialConnectActivity): shows fragment_tutorial_connect_3,
 * the final step. Like the first page (ViewBindingFragment) it only inflates its layout; the
 * image is set by the binding and the hosting activity drives the pager.
 */
public final class TutorialStepThreeFragment extends BaseBindingFragment<FragmentTutorialConnect3Binding> {
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentTutorialConnect3Binding inflate = FragmentTutorialConnect3Binding.inflate(layoutInflater, viewGroup);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initObservers() {
    }
}
