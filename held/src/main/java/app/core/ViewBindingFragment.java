package app.core;

import app.core.qg3;
import app.core.ye7;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Only inflates TutorialConnect1Binding. Every init hook is empty, so the layout shows with no
 * listeners, data or observers.
 */
public final class ViewBindingFragment extends BaseBindingFragment<TutorialConnect1Binding> {
    @Override
    public final ye7 createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        qg3.i(layoutInflater, "inflater");
        TutorialConnect1Binding inflate = TutorialConnect1Binding.inflate(layoutInflater, viewGroup);
        qg3.h(inflate, "inflate(...)");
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
