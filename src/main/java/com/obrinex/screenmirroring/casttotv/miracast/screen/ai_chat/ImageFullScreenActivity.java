/*
 * Shows a single image full screen. setupListeners reads the image URL extra, setupData loads that
 * URL into the full-size image view, and the close button gets a click handler with selector 11.
 * createBinding builds the binding by hand and fails fast if a required view is absent.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat;

import app.core.AdCallbackAdapter;
import app.core.BaseCastActivity;
import app.core.ChangeType;
import app.core.ImageFullScreenBinding;
import androidx.viewbinding.ViewBinding;
import app.core.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.StatusBarView;
import androidx.viewbinding.ViewBindings;

public final class ImageFullScreenActivity extends BaseCastActivity {
    public static final int DEFAULT_VALUE;

    /**
     * Null when the extra is absent; it is passed to loadImage unchanged.
     */
    public String imageUrl;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onFirstLaunch() {
    }

    @Override
    public final void setupViews() {
        AppCompatImageView closeImage = ((ImageFullScreenBinding) this.getBinding()).ivClose;
        ViewUtils.setClickAnim(
                closeImage,
                new AdCallbackAdapter(11, this)
        );
    }

    @Override
    public final void onTimerTick() {
    }

    @Override
    public final void onResumeHook() {
    }

    /**
     * Looks up iv_close, iv_full_image and status in that order. missingViewId always names the
     * first view not found, and the exception message uses its resource name. The status view is
     * required but is not stored in the binding. The root is cast to ConstraintLayout, so a layout
     * with a different root type throws a ClassCastException.
     */
    @Override
    public final ViewBinding createBinding() {
        LayoutInflater inflater = LayoutInflater.from(this);
        int layoutResId = R.layout.activity_image_full_screen;
        ViewGroup parent = null;
        boolean attachToParent = false;
        View rootView = inflater.inflate(layoutResId, parent, attachToParent);

        int missingViewId = R.id.iv_close;
        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (closeButton != null) {
            missingViewId = R.id.iv_full_image;
            AppCompatImageView fullImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_full_image);
            if (fullImage != null) {
                ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
                StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, R.id.status);
                if (statusBar != null) {
                    ImageFullScreenBinding generatedBinding = new ImageFullScreenBinding(
                            layoutRoot,
                            closeButton,
                            fullImage
                    );
                    return generatedBinding;
                }
                missingViewId = R.id.status;
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStopHook() {
    }

    @Override
    public final void setupContent() {
    }

    @Override
    public final void setupListeners() {
        // Must run before setupData, which reads this field.
        this.imageUrl = this.getIntent().getStringExtra("extra_image_url");
    }

    @Override
    public final void onStopRequested() {
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void setupData() {
        boolean overlay = false;
        // The second argument is false here, the same value AiChatActivity passes.
        this.setupFullscreen(this, overlay);
        AppCompatImageView image = ((ImageFullScreenBinding) this.getBinding()).ivFullImage;
        ViewUtils.loadImage(image, this.imageUrl);
    }

    @Override
    public final void onDeviceChanged(ConnectableDevice device, ChangeType type) {
    }
}
