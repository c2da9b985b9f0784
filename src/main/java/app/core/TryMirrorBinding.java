/*
 * Binds the try-mirror screen layout to typed view fields. inflate inflates the layout without a
 * parent and looks up each required child in a fixed order. It builds the binding only when all
 * nine children are found, and otherwise throws naming the first one missing. The constructor only
 * stores the references, and getRoot hands back the root ConstraintLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TryMirrorBinding implements ViewBinding {
    public final AppCompatButton btnLetTry;
    public final AppCompatImageView icBack;
    public final LinearLayoutCompat layoutLoading;
    public final View layoutTitle;
    public final FrameLayout playerContainer;
    public final AppCompatImageView thumbnail;
    public final AppCompatTextView txtTitle;
    /**
     * Holds the inflated layout's top view, the one getRoot returns.
     */
    public final ConstraintLayout root;

    public TryMirrorBinding(ConstraintLayout root, AppCompatButton btnLetTry,
            AppCompatImageView icBack, LinearLayoutCompat layoutLoading, View layoutTitle,
            FrameLayout playerContainer, AppCompatImageView thumbnail, AppCompatTextView txtTitle) {
        this.root = root;
        this.btnLetTry = btnLetTry;
        this.icBack = icBack;
        this.layoutLoading = layoutLoading;
        this.layoutTitle = layoutTitle;
        this.playerContainer = playerContainer;
        this.thumbnail = thumbnail;
        this.txtTitle = txtTitle;
    }

    public static TryMirrorBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back unattached,
        // so its layout_ attributes are not turned into layout params until the caller adds it to
        // a parent.
        View root = inflater.inflate(R.layout.activity_try_mirror, null, false);
        // id is updated before each lookup, so when a lookup returns null the exception below
        // names the first missing view. For example, if player_container is absent, the message
        // ends with that id's resource name.
        int id = R.id.btn_let_try;
        AppCompatButton btnLetTry = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btn_let_try);
        if (btnLetTry != null) {
            id = R.id.ic_back;
            AppCompatImageView icBack = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_back);
            if (icBack != null) {
                id = R.id.layout_loading;
                LinearLayoutCompat layoutLoading = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.layout_loading);
                if (layoutLoading != null) {
                    id = R.id.layout_title;
                    View layoutTitle = ViewBindings.findChildViewById(root, R.id.layout_title);
                    if (layoutTitle != null) {
                        id = R.id.player_container;
                        FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.player_container);
                        if (playerContainer != null) {
                            id = R.id.thumbnail;
                            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.thumbnail);
                            if (thumbnail != null) {
                                id = R.id.txt_content;
                                // txt_content and wifi must both exist for the binding to succeed,
                                // but neither is kept in a field or passed to the constructor.
                                AppCompatTextView txtContent = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_content);
                                if (txtContent != null) {
                                    id = R.id.txt_title;
                                    AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_title);
                                    if (txtTitle != null) {
                                        id = R.id.wifi;
                                        LottieAnimationView wifi = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.wifi);
                                        if (wifi != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // whose root is another view type raises
                                            // ClassCastException here instead of the missing-view
                                            // error.
                                            return new TryMirrorBinding((ConstraintLayout) root, btnLetTry,
                                                    icBack, layoutLoading, layoutTitle, playerContainer,
                                                    thumbnail, txtTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the single success path returns
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() { return root; }
}
