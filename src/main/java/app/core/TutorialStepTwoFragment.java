package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Second page of the connect tutorial (TutorialConnectActivity): shows fragment_tutorial_connect_2,
 * the Wi-Fi step. Like the first page (ViewBindingFragment) it only inflates its layout; the
 * image is set by the binding and the hosting activity drives the pager.
 */
public final class TutorialStepTwoFragment extends BaseBindingFragment<FragmentTutorialConnect2Binding> {
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentTutorialConnect2Binding inflate = FragmentTutorialConnect2Binding.inflate(layoutInflater, viewGroup);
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
