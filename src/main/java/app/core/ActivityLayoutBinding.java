package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding for res/layout/activity_add_channel_roku.xml.
 */
public final class ActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout bindingRoot;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final YouTubePlayerView playerView;
    @NonNull
    public final AppCompatImageView ivPreview;
    @NonNull
    public final ConstraintLayout layoutHint;
    @NonNull
    public final AppCompatImageView ivStep;
    @NonNull
    public final AppCompatImageView ivStepIcon;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView btnAction;
    @NonNull
    public final AppCompatTextView button;
    @NonNull
    public final ConstraintLayout btnSecondary;

    private ActivityLayoutBinding(@NonNull ConstraintLayout bindingRootView, @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView tvTitle, @NonNull YouTubePlayerView playerView, @NonNull AppCompatImageView ivPreview, @NonNull ConstraintLayout layoutHint, @NonNull AppCompatImageView ivStep, @NonNull AppCompatImageView ivStepIcon, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView btnAction, @NonNull ConstraintLayout btnSecondary) {
        this.bindingRoot = bindingRootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.playerView = playerView;
        this.ivPreview = ivPreview;
        this.layoutHint = layoutHint;
        this.ivStep = ivStep;
        this.ivStepIcon = ivStepIcon;
        this.tvDescription = tvDescription;
        this.btnAction = btnAction;
        this.button = btnAction;
        this.btnSecondary = btnSecondary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return bindingRoot;
    }

    @NonNull
    public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_channel_roku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLayoutBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(bindingView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(bindingView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.player_view;
            YouTubePlayerView playerView = ViewBindings.findChildViewById(bindingView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.iv_preview;
            AppCompatImageView ivPreview = ViewBindings.findChildViewById(bindingView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.layout_hint;
            ConstraintLayout layoutHint = ViewBindings.findChildViewById(bindingView, id);
            if (layoutHint == null) {
                break missingId;
            }
            id = R.id.iv_step;
            AppCompatImageView ivStep = ViewBindings.findChildViewById(bindingView, id);
            if (ivStep == null) {
                break missingId;
            }
            id = R.id.iv_step_icon;
            AppCompatImageView ivStepIcon = ViewBindings.findChildViewById(bindingView, id);
            if (ivStepIcon == null) {
                break missingId;
            }
            id = R.id.tv_description;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(bindingView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.btn_action;
            AppCompatTextView btnAction = ViewBindings.findChildViewById(bindingView, id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.btn_secondary;
            ConstraintLayout btnSecondary = ViewBindings.findChildViewById(bindingView, id);
            if (btnSecondary == null) {
                break missingId;
            }
            return new ActivityLayoutBinding((ConstraintLayout) bindingView, btnClose, tvTitle, playerView, ivPreview, layoutHint, ivStep, ivStepIcon, tvDescription, btnAction, btnSecondary);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
