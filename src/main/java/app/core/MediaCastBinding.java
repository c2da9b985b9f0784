/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * repeated lookups. The static inflate method builds the view tree with no parent and looks up
 * each required child by id in a fixed sequence. Only when every lookup succeeds does it pass the
 * found views to the constructor, which stores them unchanged. If any lookup returns null,
 * construction stops and a NullPointerException names the resource id that was missing. getRoot
 * hands back the top view so the caller can attach it, because inflate never attaches it anywhere.
 */
package app.core;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: every field is final and set once in the constructor, so a binding
 * keeps pointing at the tree it was built from, and inflating again yields a new instance rather
 * than updating this one.
 */
public final class MediaCastBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot; inflate fills it by casting the
     * inflated view, so the layout's outermost element has to be a CoordinatorLayout.
     */
    @NonNull public final CoordinatorLayout root;
    /**
     * Like layoutTitle and viewDisableSeekBar, declared as plain View, so inflate applies no cast
     * for it and any View subclass under this id is accepted.
     */
    @NonNull public final View bg;
    @NonNull public final AppCompatImageView btnIap;
    @NonNull public final AppCompatImageView icBack;
    @NonNull public final AppCompatImageView icBackMedia;
    @NonNull public final AppCompatImageView icCasting;
    @NonNull public final AppCompatImageView icFwd;
    @NonNull public final AppCompatImageView icNextMedia;
    @NonNull public final AppCompatImageView icPlay;
    @NonNull public final AppCompatImageView icRev;
    @NonNull public final AppCompatImageView icVolume;
    @NonNull public final AppCompatImageView icVolumeDown;
    @NonNull public final AppCompatImageView icVolumeUp;
    @NonNull public final RelativeLayout layoutAds;
    @NonNull public final LinearLayoutCompat layoutNeedHelp;
    @NonNull public final View layoutTitle;
    @NonNull public final LinearLayoutCompat layoutWarningRokuChannel;
    @NonNull public final LinearLayout llLoadingAds;
    @NonNull public final ProgressBar pbPhotoProcessing;
    @NonNull public final RecyclerView rclQueueMedia;
    @NonNull public final AppCompatSeekBar seekbarController;
    @NonNull public final AppCompatImageView stop;
    @NonNull public final AppCompatImageView thumbnail;
    @NonNull public final AppCompatTextView txtActionAds;
    @NonNull public final AppCompatTextView txtDuration;
    @NonNull public final AppCompatTextView txtRealtime;
    @NonNull public final RelativeLayout viewAds;
    @NonNull public final ViewCrossBanner viewCross;
    @NonNull public final View viewDisableSeekBar;

    public MediaCastBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull View bg,
            @NonNull AppCompatImageView btnIap,
            @NonNull AppCompatImageView icBack,
            @NonNull AppCompatImageView icBackMedia,
            @NonNull AppCompatImageView icCasting,
            @NonNull AppCompatImageView icFwd,
            @NonNull AppCompatImageView icNextMedia,
            @NonNull AppCompatImageView icPlay,
            @NonNull AppCompatImageView icRev,
            @NonNull AppCompatImageView icVolume,
            @NonNull AppCompatImageView icVolumeDown,
            @NonNull AppCompatImageView icVolumeUp,
            @NonNull RelativeLayout layoutAds,
            @NonNull LinearLayoutCompat layoutNeedHelp,
            @NonNull View layoutTitle,
            @NonNull LinearLayoutCompat layoutWarningRokuChannel,
            @NonNull LinearLayout llLoadingAds,
            @NonNull ProgressBar pbPhotoProcessing,
            @NonNull RecyclerView rclQueueMedia,
            @NonNull AppCompatSeekBar seekbarController,
            @NonNull AppCompatImageView stop,
            @NonNull AppCompatImageView thumbnail,
            @NonNull AppCompatTextView txtActionAds,
            @NonNull AppCompatTextView txtDuration,
            @NonNull AppCompatTextView txtRealtime,
            @NonNull RelativeLayout viewAds,
            @NonNull ViewCrossBanner viewCross,
            @NonNull View viewDisableSeekBar) {
        // Parameter rootView becomes field root; every other field shares its parameter's name,
        // which is why the this. qualifier is needed on each assignment.
        this.root = rootView;
        this.bg = bg;
        this.btnIap = btnIap;
        this.icBack = icBack;
        this.icBackMedia = icBackMedia;
        this.icCasting = icCasting;
        this.icFwd = icFwd;
        this.icNextMedia = icNextMedia;
        this.icPlay = icPlay;
        this.icRev = icRev;
        this.icVolume = icVolume;
        this.icVolumeDown = icVolumeDown;
        this.icVolumeUp = icVolumeUp;
        this.layoutAds = layoutAds;
        this.layoutNeedHelp = layoutNeedHelp;
        this.layoutTitle = layoutTitle;
        this.layoutWarningRokuChannel = layoutWarningRokuChannel;
        this.llLoadingAds = llLoadingAds;
        this.pbPhotoProcessing = pbPhotoProcessing;
        this.rclQueueMedia = rclQueueMedia;
        this.seekbarController = seekbarController;
        this.stop = stop;
        this.thumbnail = thumbnail;
        this.txtActionAds = txtActionAds;
        this.txtDuration = txtDuration;
        this.txtRealtime = txtRealtime;
        this.viewAds = viewAds;
        this.viewCross = viewCross;
        this.viewDisableSeekBar = viewDisableSeekBar;
    }

    /**
     * Fulfils the ViewBinding contract by returning the stored root, the same instance on every
     * call, with no new lookup.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Fails fast instead of returning a partial binding: a missing view ends in a
     * NullPointerException, and a view of an unexpected type ends in a ClassCastException at its
     * cast.
     */
    @NonNull
    public static MediaCastBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the new tree comes back detached and the
        // caller must add it to a parent or window itself; without a parent, LayoutInflater also
        // builds no layout params from the root element's layout_ attributes.
        View root = inflater.inflate(R.layout.layout_media_cast, null, false);

        // Declared outside the block so that after a break it still holds the id whose lookup
        // failed, which is why each step assigns id before its lookup. Example: if R.id.ic_play is
        // absent, id equals R.id.ic_play when control leaves the block, and the error below names
        // that entry.
        int id;
        // Labeled block used as a forward jump: every break missingId skips past the return
        // straight to the error path, so only a pass where all lookups are non-null reaches the
        // constructor.
        missingId: {
            id = R.id.bg;
            // findChildViewById searches the root's descendants rather than the root itself, so an
            // id placed on the root element would not be found by these lookups.
            View bg = ViewBindings.findChildViewById(root, id);
            if (bg == null) break missingId;
            id = R.id.btn_iap;
            // The cast runs before the null check; casting null succeeds in Java, so an absent
            // view still reaches the check, while a present view of another type throws
            // ClassCastException right here.
            AppCompatImageView btnIap = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (btnIap == null) break missingId;
            id = R.id.ic_back;
            AppCompatImageView icBack = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icBack == null) break missingId;
            id = R.id.ic_back_media;
            AppCompatImageView icBackMedia = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icBackMedia == null) break missingId;
            id = R.id.ic_casting;
            AppCompatImageView icCasting = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icCasting == null) break missingId;
            id = R.id.icFwd;
            AppCompatImageView icFwd = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icFwd == null) break missingId;
            id = R.id.ic_next_media;
            AppCompatImageView icNextMedia = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icNextMedia == null) break missingId;
            id = R.id.ic_play;
            AppCompatImageView icPlay = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icPlay == null) break missingId;
            id = R.id.icRev;
            AppCompatImageView icRev = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icRev == null) break missingId;
            id = R.id.ic_volume;
            AppCompatImageView icVolume = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icVolume == null) break missingId;
            id = R.id.ic_volume_down;
            AppCompatImageView icVolumeDown = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icVolumeDown == null) break missingId;
            id = R.id.ic_volume_up;
            AppCompatImageView icVolumeUp = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icVolumeUp == null) break missingId;
            id = R.id.layout_ads;
            RelativeLayout layoutAds = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (layoutAds == null) break missingId;

            // Checked exactly like the surrounding lookups, so the layout must contain this view
            // for inflate to succeed, even though the constructor takes no argument for it.
            id = R.id.layout_control_slide;
            ConstraintLayout layoutControlSlide = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (layoutControlSlide == null) break missingId;
            id = R.id.layout_control_volume;
            ConstraintLayout layoutControlVolume = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (layoutControlVolume == null) break missingId;
            id = R.id.layout_media_controls_thumb;
            ConstraintLayout layoutMediaControlsThumb = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (layoutMediaControlsThumb == null) break missingId;

            id = R.id.layoutNeedHelp;
            LinearLayoutCompat layoutNeedHelp = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (layoutNeedHelp == null) break missingId;
            id = R.id.layout_thumbnail;
            CardView layoutThumbnail = (CardView) ViewBindings.findChildViewById(root, id);
            if (layoutThumbnail == null) break missingId;
            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(root, id);
            if (layoutTitle == null) break missingId;
            id = R.id.layoutVolume;
            LinearLayoutCompat layoutVolume = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (layoutVolume == null) break missingId;
            id = R.id.layoutWarningRokuChannel;
            LinearLayoutCompat layoutWarningRokuChannel = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (layoutWarningRokuChannel == null) break missingId;
            id = R.id.ll_loading_ads;
            LinearLayout llLoadingAds = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llLoadingAds == null) break missingId;
            id = R.id.pbPhotoProcessing;
            ProgressBar pbPhotoProcessing = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (pbPhotoProcessing == null) break missingId;
            id = R.id.rcl_queue_media;
            RecyclerView rclQueueMedia = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rclQueueMedia == null) break missingId;
            id = R.id.seekbar_controller;
            AppCompatSeekBar seekbarController = (AppCompatSeekBar) ViewBindings.findChildViewById(root, id);
            if (seekbarController == null) break missingId;
            id = R.id.stop;
            AppCompatImageView stop = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (stop == null) break missingId;
            id = R.id.thumbnail;
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (thumbnail == null) break missingId;
            id = R.id.txt_action_ads;
            AppCompatTextView txtActionAds = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (txtActionAds == null) break missingId;
            id = R.id.txtCasting;
            AppCompatTextView txtCasting = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (txtCasting == null) break missingId;
            id = R.id.txt_duration;
            AppCompatTextView txtDuration = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (txtDuration == null) break missingId;
            id = R.id.txt_realtime;
            AppCompatTextView txtRealtime = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (txtRealtime == null) break missingId;
            id = R.id.txt_title;
            AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (txtTitle == null) break missingId;
            id = R.id.view_ads;
            RelativeLayout viewAds = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (viewAds == null) break missingId;
            id = R.id.view_cross;
            ViewCrossBanner viewCross = (ViewCrossBanner) ViewBindings.findChildViewById(root, id);
            if (viewCross == null) break missingId;
            id = R.id.viewDisableSeekBar;
            View viewDisableSeekBar = ViewBindings.findChildViewById(root, id);
            if (viewDisableSeekBar == null) break missingId;
            id = R.id.wifi;
            // Last required lookup; the order of the sequence only decides which id gets reported
            // when several are absent, because the first failure ends the block.
            LottieAnimationView wifi = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
            if (wifi == null) break missingId;

            // Reached only when all lookups passed; the root cast throws ClassCastException if the
            // outer element is not a CoordinatorLayout, after all children were already found.
            // Arguments must follow the constructor's parameter order, since many neighbouring
            // parameters share a type and a swap would still compile.
            return new MediaCastBinding((CoordinatorLayout) root, bg, btnIap, icBack, icBackMedia, icCasting,
                    icFwd, icNextMedia, icPlay, icRev, icVolume, icVolumeDown, icVolumeUp, layoutAds,
                    layoutNeedHelp,
                    layoutTitle,
                    layoutWarningRokuChannel, llLoadingAds, pbPhotoProcessing, rclQueueMedia, seekbarController,
                    stop, thumbnail, txtActionAds,
                    txtDuration, txtRealtime,
                    viewAds, viewCross, viewDisableSeekBar);
        }
        // The local String can share the label's name because Java keeps labels and variables in
        // separate namespaces. getResourceName returns the full package:type/entry form, such as
        // "<package>:id/ic_play" in the example above, and throws Resources.NotFoundException if
        // the id is unknown to these resources.
        String missingId = root.getResources().getResourceName(id);
        // Produces "Missing required view with ID: " followed by that full name; nothing in this
        // method catches it, so the exception propagates to whoever called inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
