/*
 * View binding for a ConstraintLayout root, returned by getRoot, with one button and two text
 * views.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
    public final AppCompatButton button;
    public final AppCompatTextView message;
    public final ConstraintLayout root;
    public final AppCompatTextView subtitle;

    /**
     * Both text views share a type, so swapped arguments still compile: the first becomes message
     * and the second subtitle.
     */
    public DialogButtonsBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.button = appCompatButton;
        this.message = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
