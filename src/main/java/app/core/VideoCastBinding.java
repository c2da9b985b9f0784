/*
 * Gives typed, direct access to the views of the layout_video_cast screen, so screen code reads
 * fields instead of searching the tree. inflate builds the tree with no parent, then looks up each
 * required ID in a fixed order and casts each hit to the class its field expects. The first ID
 * that is not found stops the chain, and its resource name goes into a NullPointerException. The
 * constructor runs only after every lookup has succeeded, and it only stores what it is given.
 * getRoot hands back the CoordinatorLayout at the top, which the caller must attach itself.
 */
package app.core;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding requires only getRoot. All other access goes through the public final fields, which
 * stay fixed for the life of the binding.
 */
public final class VideoCastBinding implements ViewBinding {

    /**
     * This is the top of the inflated tree. inflate casts the root to CoordinatorLayout only after
     * every child lookup has passed, so a layout whose outermost element is another class fails
     * late, with ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Found under R.id.bg and kept as a plain View. No cast is applied, so the XML element may be
     * any view class.
     */
    @NonNull
    public final View bg;

    /**
     * Comes from R.id.bg_btn_sheet and is also uncast. inflate checks only that some view with
     * this ID exists below the root.
     */
    @NonNull
    public final View bgBtnSheet;

    /**
     * This holds a nested binding, not a view. inflate finds the bottom_sheet view, passes it to
     * AnimIntroBinding.bind and keeps only the result; the found view itself is not stored in this
     * class.
     */
    @NonNull
    public final AnimIntroBinding bottomSheet;

    /**
     * Looked up as R.id.btn_iap. Underscore IDs map to camelCase field names here, while IDs
     * already written in camelCase, such as icFwd and layoutNeedHelp, keep their spelling.
     */
    @NonNull
    public final AppCompatImageView btnIap;

    /**
     * A ConstraintLayout Group from R.id.groupCast. Changing a Group's visibility applies it to
     * every view listed in its constraint_referenced_ids, so one call shows or hides a whole set
     * of views.
     */
    @NonNull
    public final Group groupCast;

    /**
     * A second Group, from R.id.groupFullScreen. Which views it covers is set in the layout XML,
     * not in this class.
     */
    @NonNull
    public final Group groupFullScreen;

    /**
     * Comes from R.id.ic_back. The AppCompatImageView cast means the element must be that class or
     * a subclass; a wrong class surfaces from inflate as ClassCastException, not as the
     * missing-view exception.
     */
    @NonNull
    public final AppCompatImageView icBack;

    /**
     * Comes from R.id.ic_back_media, an ID separate from ic_back; inflate requires both to exist.
     */
    @NonNull
    public final AppCompatImageView icBackMedia;

    /**
     * Comes from R.id.ic_casting, with the same class rule as the other image fields.
     */
    @NonNull
    public final AppCompatImageView icCasting;

    /**
     * Comes from R.id.icFwd, which is camelCase in the XML, unlike most of its neighbours.
     * Renaming the ID means changing the lookup in inflate as well.
     */
    @NonNull
    public final AppCompatImageView icFwd;

    /**
     * Comes from R.id.ic_next_media.
     */
    @NonNull
    public final AppCompatImageView icNextMedia;

    /**
     * Comes from R.id.ic_play.
     */
    @NonNull
    public final AppCompatImageView icPlay;

    /**
     * Comes from R.id.ic_playlist.
     */
    @NonNull
    public final AppCompatImageView icPlaylist;

    /**
     * Comes from R.id.ic_repeat_mode.
     */
    @NonNull
    public final AppCompatImageView icRepeatMode;

    /**
     * Comes from R.id.icRev, a camelCase ID like icFwd.
     */
    @NonNull
    public final AppCompatImageView icRev;

    /**
     * Typed as FrameLayout, unlike the image views around it. The ic_stop element must be a
     * FrameLayout or a subclass, so it can hold child views of its own.
     */
    @NonNull
    public final FrameLayout icStop;

    /**
     * Comes from R.id.ic_volume and is distinct from the down and up icons below it.
     */
    @NonNull
    public final AppCompatImageView icVolume;

    /**
     * Comes from R.id.ic_volume_down. It has the same type as icVolumeUp, so swapping the two in
     * the constructor call would still compile.
     */
    @NonNull
    public final AppCompatImageView icVolumeDown;

    /**
     * Comes from R.id.ic_volume_up.
     */
    @NonNull
    public final AppCompatImageView icVolumeUp;

    /**
     * Comes from R.id.layout_ads and must be a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout layoutAds;

    /**
     * Comes from the camelCase ID layoutNeedHelp and is cast to LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat layoutNeedHelp;

    /**
     * Comes from R.id.layout_title and is kept as a plain View. Whatever class the XML uses,
     * callers get only View methods unless they cast.
     */
    @NonNull
    public final View layoutTitle;

    /**
     * Comes from a camelCase ID of the same spelling and is cast to LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat layoutWarningRokuChannel;

    /**
     * The loading overlay (ll_loading_ads: the wifi animation and txtActionAds), shown while the
     * TV's browser opens a web video (CastHelper.startCast) until the cast succeeds (UiAction 0).
     */
    @NonNull
    public final LinearLayout llLoadingAds;

    /**
     * Comes from R.id.line and is uncast, so any view class is accepted.
     */
    @NonNull
    public final View line;

    /**
     * Comes from R.id.line2. This is a separate required ID; inflate fails if it is absent even
     * when line is present.
     */
    @NonNull
    public final View line2;

    /**
     * Comes from R.id.seekbar_controller and must be an AppCompatSeekBar or a subclass.
     */
    @NonNull
    public final AppCompatSeekBar seekbarController;

    /**
     * Comes from R.id.thumbnail. It shares the type of the ic_ fields, so order matters when the
     * constructor is called.
     */
    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Comes from R.id.txt_action_ads and must be an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView txtActionAds;

    /**
     * Comes from R.id.txt_duration.
     */
    @NonNull
    public final AppCompatTextView txtDuration;

    /**
     * Comes from R.id.txt_realtime. It has the same type as txtDuration, so swapping the two would
     * compile unnoticed.
     */
    @NonNull
    public final AppCompatTextView txtRealtime;

    /** The title line: the file path of a local video or the URL of a web one (CastHelper.startCast). */
    @NonNull
    public final AppCompatTextView txtTitle;

    /**
     * Comes from R.id.value_volume and must be an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView valueVolume;

    /**
     * Comes from R.id.view_ads. It is a second RelativeLayout next to layoutAds, under its own ID.
     */
    @NonNull
    public final RelativeLayout viewAds;

    /**
     * Comes from R.id.view_cross. The XML must name the ViewCrossBanner class or a subclass, or
     * the cast fails.
     */
    @NonNull
    public final ViewCrossBanner viewCross;

    /**
     * Comes from the camelCase ID viewDisableSeekBar and is kept as an uncast View.
     */
    @NonNull
    public final View viewDisableSeekBar;

    /**
     * Comes from the camelCase ID viewNoSound and is cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout viewNoSound;

    public VideoCastBinding(@NonNull CoordinatorLayout rootView, @NonNull View bg, @NonNull View bgBtnSheet, @NonNull AnimIntroBinding bottomSheet, @NonNull AppCompatImageView btnIap, @NonNull Group groupCast, @NonNull Group groupFullScreen, @NonNull AppCompatImageView icBack, @NonNull AppCompatImageView icBackMedia, @NonNull AppCompatImageView icCasting, @NonNull AppCompatImageView icFwd, @NonNull AppCompatImageView icNextMedia, @NonNull AppCompatImageView icPlay, @NonNull AppCompatImageView icPlaylist, @NonNull AppCompatImageView icRepeatMode, @NonNull AppCompatImageView icRev, @NonNull FrameLayout icStop, @NonNull AppCompatImageView icVolume, @NonNull AppCompatImageView icVolumeDown, @NonNull AppCompatImageView icVolumeUp, @NonNull RelativeLayout layoutAds, @NonNull LinearLayoutCompat layoutNeedHelp, @NonNull View layoutTitle, @NonNull LinearLayoutCompat layoutWarningRokuChannel, @NonNull LinearLayout llLoadingAds, @NonNull View line, @NonNull View line2, @NonNull AppCompatSeekBar seekbarController, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView txtActionAds, @NonNull AppCompatTextView txtDuration, @NonNull AppCompatTextView txtRealtime, @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView valueVolume, @NonNull RelativeLayout viewAds, @NonNull ViewCrossBanner viewCross, @NonNull View viewDisableSeekBar, @NonNull ConstraintLayout viewNoSound) {
        this.rootView = rootView;
        this.bg = bg;
        this.bgBtnSheet = bgBtnSheet;
        this.bottomSheet = bottomSheet;
        this.btnIap = btnIap;
        this.groupCast = groupCast;
        this.groupFullScreen = groupFullScreen;
        this.icBack = icBack;
        this.icBackMedia = icBackMedia;
        this.icCasting = icCasting;
        this.icFwd = icFwd;
        this.icNextMedia = icNextMedia;
        this.icPlay = icPlay;
        this.icPlaylist = icPlaylist;
        this.icRepeatMode = icRepeatMode;
        this.icRev = icRev;
        this.icStop = icStop;
        this.icVolume = icVolume;
        this.icVolumeDown = icVolumeDown;
        this.icVolumeUp = icVolumeUp;
        this.layoutAds = layoutAds;
        this.layoutNeedHelp = layoutNeedHelp;
        this.layoutTitle = layoutTitle;
        this.layoutWarningRokuChannel = layoutWarningRokuChannel;
        this.llLoadingAds = llLoadingAds;
        this.line = line;
        this.line2 = line2;
        this.seekbarController = seekbarController;
        this.thumbnail = thumbnail;
        this.txtActionAds = txtActionAds;
        this.txtDuration = txtDuration;
        this.txtRealtime = txtRealtime;
        this.txtTitle = txtTitle;
        this.valueVolume = valueVolume;
        this.viewAds = viewAds;
        this.viewCross = viewCross;
        this.viewDisableSeekBar = viewDisableSeekBar;
        this.viewNoSound = viewNoSound;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the tree is attached nowhere. With no
     * parent, LayoutInflater does not turn the root element's layout_ attributes into layout
     * params. The caller attaches getRoot(), for example through setContentView.
     */
    @NonNull
    public static VideoCastBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_video_cast, null, false);
        // i always holds the ID being looked up at that moment. Each step assigns it before its
        // lookup, so when a check fails, control drops out of all the nested blocks to the throw
        // with i naming that view. It starts at R.id.a to match the first lookup.
        int i = R.id.a;
        // This view is required but not kept in a field. The same holds for ic_full_screen,
        // ic_no_sound, layout_control, layout_control_volume, layout_thumbnail, tryOtherWay,
        // txtCasting, txtFullScreen and wifi. Removing any of them from
        // the layout makes inflate fail, even though no field refers to them.
        if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.a)) != null) {
            // Example: if bg is absent, i is R.id.bg and the check below is false. Every enclosing
            // block then ends, and the message names the bg ID.
            i = R.id.bg;
            // findChildViewById searches below the root for the ID and gives null when nothing
            // matches. That null is the only signal the chain tests.
            View bg = ViewBindings.findChildViewById(root, R.id.bg);
            if (bg != null) {
                i = R.id.bg_btn_sheet;
                View bgBtnSheet = ViewBindings.findChildViewById(root, R.id.bg_btn_sheet);
                if (bgBtnSheet != null) {
                    i = R.id.bottom_sheet;
                    // The bottom_sheet view is fetched as a plain View because it is not stored
                    // itself; only its binding is kept.
                    View bottomSheetView = ViewBindings.findChildViewById(root, R.id.bottom_sheet);
                    if (bottomSheetView != null) {
                        // bind runs at once, before the remaining lookups, so its work on the
                        // sheet is done even if a later ID is missing and inflate throws.
                        AnimIntroBinding bottomSheet = AnimIntroBinding.bind(bottomSheetView);
                        i = R.id.btn_iap;
                        // Each lookup is cast before its null test. A view that exists but has
                        // another class throws ClassCastException here instead of reaching the
                        // NullPointerException.
                        AppCompatImageView btnIap = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.btn_iap);
                        if (btnIap != null) {
                            i = R.id.groupCast;
                            // A Group is itself found by ID like any view, so it must appear in
                            // the XML under groupCast.
                            Group groupCast = (Group) ViewBindings.findChildViewById(root, R.id.groupCast);
                            if (groupCast != null) {
                                i = R.id.groupFullScreen;
                                Group groupFullScreen = (Group) ViewBindings.findChildViewById(root, R.id.groupFullScreen);
                                if (groupFullScreen != null) {
                                    i = R.id.ic_back;
                                    AppCompatImageView icBack = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_back);
                                    if (icBack != null) {
                                        i = R.id.ic_back_media;
                                        AppCompatImageView icBackMedia = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_back_media);
                                        if (icBackMedia != null) {
                                            i = R.id.ic_casting;
                                            AppCompatImageView icCasting = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_casting);
                                            if (icCasting != null) {
                                                i = R.id.ic_full_screen;
                                                // This check tests presence and class only and then
                                                // drops the result. The cast still applies, so the
                                                // element must be an AppCompatImageView even though
                                                // nothing keeps it.
                                                if (((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_full_screen)) != null) {
                                                    i = R.id.icFwd;
                                                    AppCompatImageView icFwd = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icFwd);
                                                    if (icFwd != null) {
                                                        i = R.id.ic_next_media;
                                                        AppCompatImageView icNextMedia = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_next_media);
                                                        if (icNextMedia != null) {
                                                            i = R.id.ic_no_sound;
                                                            if (((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_no_sound)) != null) {
                                                                i = R.id.ic_play;
                                                                AppCompatImageView icPlay = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_play);
                                                                if (icPlay != null) {
                                                                    i = R.id.ic_playlist;
                                                                    AppCompatImageView icPlaylist = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_playlist);
                                                                    if (icPlaylist != null) {
                                                                        i = R.id.ic_repeat_mode;
                                                                        AppCompatImageView icRepeatMode = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_repeat_mode);
                                                                        if (icRepeatMode != null) {
                                                                            i = R.id.icRev;
                                                                            AppCompatImageView icRev = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icRev);
                                                                            if (icRev != null) {
                                                                                i = R.id.ic_stop;
                                                                                // This cast is to FrameLayout, matching the icStop
                                                                                // field rather than the image type of its
                                                                                // neighbours.
                                                                                FrameLayout icStop = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ic_stop);
                                                                                if (icStop != null) {
                                                                                    i = R.id.ic_volume;
                                                                                    AppCompatImageView icVolume = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_volume);
                                                                                    if (icVolume != null) {
                                                                                        i = R.id.ic_volume_down;
                                                                                        AppCompatImageView icVolumeDown = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_volume_down);
                                                                                        if (icVolumeDown != null) {
                                                                                            i = R.id.ic_volume_up;
                                                                                            AppCompatImageView icVolumeUp = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_volume_up);
                                                                                            if (icVolumeUp != null) {
                                                                                                i = R.id.layout_ads;
                                                                                                RelativeLayout layoutAds = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.layout_ads);
                                                                                                if (layoutAds != null) {
                                                                                                    i = R.id.layout_control;
                                                                                                    // Cast to ConstraintLayout and then discarded; the
                                                                                                    // XML element has to be of that class or a subclass.
                                                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layout_control)) != null) {
                                                                                                        i = R.id.layout_control_volume;
                                                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layout_control_volume)) != null) {
                                                                                                            i = R.id.layoutNeedHelp;
                                                                                                            LinearLayoutCompat layoutNeedHelp = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.layoutNeedHelp);
                                                                                                            if (layoutNeedHelp != null) {
                                                                                                                i = R.id.layout_thumbnail;
                                                                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layout_thumbnail)) != null) {
                                                                                                                    i = R.id.layout_title;
                                                                                                                    // There is no cast here, matching the plain View
                                                                                                                    // type of the field.
                                                                                                                    View layoutTitle = ViewBindings.findChildViewById(root, R.id.layout_title);
                                                                                                                    if (layoutTitle != null) {
                                                                                                                        i = R.id.layoutWarningRokuChannel;
                                                                                                                        LinearLayoutCompat layoutWarningRokuChannel = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.layoutWarningRokuChannel);
                                                                                                                        if (layoutWarningRokuChannel != null) {
                                                                                                                            i = R.id.line;
                                                                                                                            View line = ViewBindings.findChildViewById(root, R.id.line);
                                                                                                                            if (line != null) {
                                                                                                                                i = R.id.line2;
                                                                                                                                View line2 = ViewBindings.findChildViewById(root, R.id.line2);
                                                                                                                                if (line2 != null) {
                                                                                                                                    i = R.id.ll_loading_ads;
                                                                                                                                    // llLoadingAds is a LinearLayout, not the
                                                                                                                                    // LinearLayoutCompat used by the other two linear
                                                                                                                                    // containers.
                                                                                                                                    LinearLayout llLoadingAds = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_loading_ads);
                                                                                                                                    if (llLoadingAds != null) {
                                                                                                                                        i = R.id.seekbar_controller;
                                                                                                                                        AppCompatSeekBar seekbarController = (AppCompatSeekBar) ViewBindings.findChildViewById(root, R.id.seekbar_controller);
                                                                                                                                        if (seekbarController != null) {
                                                                                                                                            i = R.id.thumbnail;
                                                                                                                                            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.thumbnail);
                                                                                                                                            if (thumbnail != null) {
                                                                                                                                                i = R.id.tryOtherWay;
                                                                                                                                                // Cast to LinearLayoutCompat and not kept, so both
                                                                                                                                                // its ID and its class are fixed by this check.
                                                                                                                                                if (((LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.tryOtherWay)) != null) {
                                                                                                                                                    i = R.id.txt_action_ads;
                                                                                                                                                    AppCompatTextView txtActionAds = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_action_ads);
                                                                                                                                                    if (txtActionAds != null) {
                                                                                                                                                        i = R.id.txtCasting;
                                                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txtCasting)) != null) {
                                                                                                                                                            i = R.id.txt_duration;
                                                                                                                                                            AppCompatTextView txtDuration = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_duration);
                                                                                                                                                            if (txtDuration != null) {
                                                                                                                                                                i = R.id.txtFullScreen;
                                                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txtFullScreen)) != null) {
                                                                                                                                                                    i = R.id.txt_realtime;
                                                                                                                                                                    AppCompatTextView txtRealtime = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_realtime);
                                                                                                                                                                    if (txtRealtime != null) {
                                                                                                                                                                        i = R.id.txt_title;
                                                                                                                                                                        AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_title);
                                                                                                                                                                        if (txtTitle != null) {
                                                                                                                                                                            i = R.id.value_volume;
                                                                                                                                                                            AppCompatTextView valueVolume = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.value_volume);
                                                                                                                                                                            if (valueVolume != null) {
                                                                                                                                                                                i = R.id.view_ads;
                                                                                                                                                                                RelativeLayout viewAds = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.view_ads);
                                                                                                                                                                                if (viewAds != null) {
                                                                                                                                                                                    i = R.id.view_cross;
                                                                                                                                                                                    // The cast names the app's ViewCrossBanner class
                                                                                                                                                                                    // directly, so the XML must use that class or a
                                                                                                                                                                                    // subclass.
                                                                                                                                                                                    ViewCrossBanner viewCross = (ViewCrossBanner) ViewBindings.findChildViewById(root, R.id.view_cross);
                                                                                                                                                                                    if (viewCross != null) {
                                                                                                                                                                                        i = R.id.viewDisableSeekBar;
                                                                                                                                                                                        View viewDisableSeekBar = ViewBindings.findChildViewById(root, R.id.viewDisableSeekBar);
                                                                                                                                                                                        if (viewDisableSeekBar != null) {
                                                                                                                                                                                            i = R.id.viewNoSound;
                                                                                                                                                                                            ConstraintLayout viewNoSound = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.viewNoSound);
                                                                                                                                                                                            if (viewNoSound != null) {
                                                                                                                                                                                                i = R.id.wifi;
                                                                                                                                                                                                // This is the last check. Only when wifi, a
                                                                                                                                                                                                // LottieAnimationView, is found does control reach
                                                                                                                                                                                                // the constructor, so passing here means every
                                                                                                                                                                                                // earlier lookup succeeded.
                                                                                                                                                                                                if (((LottieAnimationView) ViewBindings.findChildViewById(root, R.id.wifi)) != null) {
                                                                                                                                                                                                    // The arguments follow the constructor's parameter
                                                                                                                                                                                                    // order exactly. Swapping two of the same type, such
                                                                                                                                                                                                    // as icVolumeDown and icVolumeUp, would compile but
                                                                                                                                                                                                    // bind the wrong views.
                                                                                                                                                                                                    return new VideoCastBinding((CoordinatorLayout) root, bg, bgBtnSheet, bottomSheet, btnIap, groupCast, groupFullScreen, icBack, icBackMedia, icCasting, icFwd, icNextMedia, icPlay, icPlaylist, icRepeatMode, icRev, icStop, icVolume, icVolumeDown, icVolumeUp, layoutAds, layoutNeedHelp, layoutTitle, layoutWarningRokuChannel, llLoadingAds, line, line2, seekbarController, thumbnail, txtActionAds, txtDuration, txtRealtime, txtTitle, valueVolume, viewAds, viewCross, viewDisableSeekBar, viewNoSound);
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup gave null. getResourceName turns i into a
        // package:type/entry string, so the message reads like "Missing required view with ID:
        // <package>:id/ic_play". Only the first missing view in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same CoordinatorLayout on every call; it is the view a caller attaches to a
     * window or parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
