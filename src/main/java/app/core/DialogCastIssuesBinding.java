package app.core;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for res/layout/dialog_cast_issues.xml.
 */
public final class DialogCastIssuesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout bindingRoot;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final AppCompatTextView content4;
    @NonNull
    public final View cycle;
    @NonNull
    public final View cycle1;
    @NonNull
    public final View cycle3;
    @NonNull
    public final View cycle4;
    @NonNull
    public final AppCompatImageView img;
    @NonNull
    public final AppCompatTextView txtAiSupport;
    @NonNull
    public final AppCompatTextView txtFeedback;
    @NonNull
    public final AppCompatTextView txtNo;

    public DialogCastIssuesBinding(@NonNull FrameLayout bindingRootView, @NonNull AppCompatTextView content4, @NonNull View cycle, @NonNull View cycle1, @NonNull View cycle3, @NonNull View cycle4, @NonNull AppCompatImageView img, @NonNull FrameLayout rootLayout, @NonNull AppCompatTextView txtAiSupport, @NonNull AppCompatTextView txtFeedback, @NonNull AppCompatTextView txtNo) {
        this.bindingRoot = bindingRootView;
        this.rootLayout = rootLayout;
        this.content4 = content4;
        this.cycle = cycle;
        this.cycle1 = cycle1;
        this.cycle3 = cycle3;
        this.cycle4 = cycle4;
        this.img = img;
        this.txtAiSupport = txtAiSupport;
        this.txtFeedback = txtFeedback;
        this.txtNo = txtNo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return bindingRoot;
    }
}
