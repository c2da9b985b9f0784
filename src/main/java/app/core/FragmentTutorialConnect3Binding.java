/*
 * Data-binding class for the fragment_tutorial_connect_3 layout, which exposes the layout's single
 * image view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public abstract class FragmentTutorialConnect3Binding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    public FragmentTutorialConnect3Binding(DataBindingComponent component, View view, AppCompatImageView appCompatImageView) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(component, view, 0);
        this.imageView = appCompatImageView;
    }

    public static FragmentTutorialConnect3Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without attaching to viewGroup and with no binding component, so the caller
        // must add the root view itself.
        return (FragmentTutorialConnect3Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tutorial_connect_3, viewGroup, false, null);
    }
}
