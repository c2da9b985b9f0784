/*
 * View binding that holds the views of a row layout: a FrameLayout root, two inner frames, an
 * icon, an animation view, seven text views and a divider. getRoot returns the root.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

public final class RowItemBinding implements ViewBinding {
    public final FrameLayout action;
    public final LottieAnimationView animation;
    public final AppCompatTextView caption;
    public final FrameLayout container;
    public final View divider;
    public final AppCompatTextView footer;
    public final AppCompatTextView header;
    public final AppCompatTextView hint;
    public final AppCompatImageView icon;
    public final AppCompatTextView message;
    public final FrameLayout root;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * Arguments map in order to root, container, icon, title, action, animation, subtitle,
     * caption, header, footer, hint, message and divider. The text views share one type, so a
     * swapped argument compiles and binds the wrong view.
     */
    public RowItemBinding(FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, FrameLayout frameLayout3, LottieAnimationView lottieAnimationView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, View view) {
        this.root = frameLayout;
        this.container = frameLayout2;
        this.icon = appCompatImageView;
        this.title = appCompatTextView;
        this.action = frameLayout3;
        this.animation = lottieAnimationView;
        this.subtitle = appCompatTextView2;
        this.caption = appCompatTextView3;
        this.header = appCompatTextView4;
        this.footer = appCompatTextView5;
        this.hint = appCompatTextView6;
        this.message = appCompatTextView7;
        this.divider = view;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
