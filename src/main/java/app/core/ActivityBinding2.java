package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

/**
 * Binding for res/layout/activity_preview.xml.
 */
public final class ActivityBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final ConstraintLayout topView;
    @NonNull
    public final AppCompatImageView icBack;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView closeView;
    @NonNull
    public final TextureVideoView videoContainer;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView previewImage;
    @NonNull
    public final ConstraintLayout controls;
    @NonNull
    public final View overlay;
    @NonNull
    public final ConstraintLayout adContainer;

    private ActivityBinding2(@NonNull ConstraintLayout bindingRootView, @NonNull ConstraintLayout topView, @NonNull AppCompatImageView icBack, @NonNull TextureVideoView videoContainer, @NonNull PlayerView playerView, @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout controls, @NonNull View overlay, @NonNull ConstraintLayout adContainer) {
        this.bindingRoot = bindingRootView;
        this.topView = topView;
        this.icBack = icBack;
        this.backButton = icBack;
        this.closeView = icBack;
        this.videoContainer = videoContainer;
        this.playerView = playerView;
        this.imageView = imageView;
        this.previewImage = imageView;
        this.controls = controls;
        this.overlay = overlay;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static ActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBinding2 bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.top_view;
            ConstraintLayout topView = ViewBindings.findChildViewById(bindingView, id);
            if (topView == null) {
                break missingId;
            }
            id = R.id.ic_back;
            AppCompatImageView icBack = ViewBindings.findChildViewById(bindingView, id);
            if (icBack == null) {
                break missingId;
            }
            id = R.id.video_container;
            TextureVideoView videoContainer = ViewBindings.findChildViewById(bindingView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(bindingView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(bindingView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.controls;
            ConstraintLayout controls = ViewBindings.findChildViewById(bindingView, id);
            if (controls == null) {
                break missingId;
            }
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(bindingView, id);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.ad_container;
            ConstraintLayout adContainer = ViewBindings.findChildViewById(bindingView, id);
            if (adContainer == null) {
                break missingId;
            }
            return new ActivityBinding2((ConstraintLayout) bindingView, topView, icBack, videoContainer, playerView, imageView, controls, overlay, adContainer);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
