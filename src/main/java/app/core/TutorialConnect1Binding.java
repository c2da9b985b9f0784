/*
 * Data binding for the fragment_tutorial_connect_1 layout, exposing its single image view as icon.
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

public abstract class TutorialConnect1Binding extends ViewDataBinding {
    public final AppCompatImageView icon;

    public TutorialConnect1Binding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView appCompatImageView) {
        super(dataBindingComponent, view, 0);
        this.icon = appCompatImageView;
    }

    public static TutorialConnect1Binding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates without attaching to viewGroup and with no binding component, so the caller
        // decides where the root view goes.
        return (TutorialConnect1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tutorial_connect_1, viewGroup, false, null);
    }
}
