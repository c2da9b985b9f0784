/*
 * A fragment screen that inflates TutorialConnect1Binding and sets up nothing else: its view,
 * listener, data and observer hooks are all empty.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ViewBindingFragment extends BaseBindingFragment<TutorialConnect1Binding> {
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The Kotlin checks throw at once if the inflater or the inflated binding is null, instead
        // of failing later in the base class.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        TutorialConnect1Binding inflate = TutorialConnect1Binding.inflate(layoutInflater, viewGroup);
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
