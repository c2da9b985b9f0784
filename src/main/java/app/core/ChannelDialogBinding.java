package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/channel_dialog.xml (RokuChannelDialog).
 */
public final class ChannelDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout statusLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView contentText;
    @NonNull
    public final AppCompatButton actionButton;

    private ChannelDialogBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView iconImage, @NonNull ProgressBar progressBar, @NonNull FrameLayout statusLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView contentText, @NonNull AppCompatButton actionButton) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChannelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelDialogBinding bind(@NonNull View bindingView) {
        int id;
        missingId: {
            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(bindingView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(bindingView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(bindingView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.status_layout;
            FrameLayout statusLayout = ViewBindings.findChildViewById(bindingView, id);
            if (statusLayout == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(bindingView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.content_text;
            AppCompatTextView contentText = ViewBindings.findChildViewById(bindingView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(bindingView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new ChannelDialogBinding((FrameLayout) bindingView, closeButton, iconImage, progressBar, statusLayout, titleText, contentText, actionButton);
        }
        String missingName = bindingView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
