/*
 * Binds the views of the layout_music_cast layout after inflating it. inflate looks up required
 * children by id in a fixed order. It keeps 28 views plus an AnimIntroBinding built from one more,
 * and only checks that 7 others exist. The constructor runs only after every lookup succeeds; the
 * first missing view ends the chain with a NullPointerException naming its resource. The inflated
 * root is held as rootLayout, and getRoot returns it.
 */
package app.core;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so getRoot is the entry point generic binding code can use; all fields
 * are public and final and are set once by the constructor.
 */
public final class MusicCastLayoutBinding implements ViewBinding {
    /**
     * The inflated root, cast to CoordinatorLayout in inflate; the layout's top-level element must
     * be of that type, or the cast throws ClassCastException.
     */
    public final CoordinatorLayout rootLayout;

    /**
     * When the binding is built by inflate, each field below is non-null, because inflate returns
     * only after every lookup has found its view.
     */
    public final AppCompatTextView authText;
    /**
     * Typed as plain View, like layoutTitle, line and viewDisableSeekBar, so only View methods are
     * available on these without a cast.
     */
    public final View bgButtonSheet;
    /**
     * Not a view but the binding made by AnimIntroBinding.bind from the bottom_sheet child; only
     * this binding is kept, not the child view itself.
     */
    public final AnimIntroBinding bottomSheet;
    /**
     * btnIap through icVolumeUp are AppCompatImageView children, except icStop; each is cast to
     * that class during inflate.
     */
    public final AppCompatImageView btnIap;
    public final AppCompatImageView icBack;
    public final AppCompatImageView icBackMedia;
    public final AppCompatImageView icCasting;
    public final AppCompatImageView icFwd;
    public final AppCompatImageView icNextMedia;
    public final AppCompatImageView icPlay;
    public final AppCompatImageView icPlaylist;
    public final AppCompatImageView icRepeatMode;
    public final AppCompatImageView icRev;
    /**
     * A FrameLayout, unlike the image views around it, because inflate casts the ic_stop child to
     * that type.
     */
    public final FrameLayout icStop;
    public final AppCompatImageView icVolume;
    public final AppCompatImageView icVolumeDown;
    public final AppCompatImageView icVolumeUp;
    public final RelativeLayout layoutAds;
    /**
     * A LinearLayoutCompat, looked up under the camel-case id layoutNeedHelp.
     */
    public final LinearLayoutCompat layoutNeedHelp;
    public final View layoutTitle;
    public final View line;
    public final AppCompatTextView nameText;
    /**
     * An AppCompatSeekBar; inflate only checks that it exists and casts it.
     */
    public final AppCompatSeekBar seekbarController;
    /**
     * txtDuration, txtRealtime and valueVolume are AppCompatTextView children, as are authText and
     * nameText above.
     */
    public final AppCompatTextView txtDuration;
    public final AppCompatTextView txtRealtime;
    public final AppCompatTextView valueVolume;
    public final RelativeLayout viewAds;
    /**
     * Typed as ViewCrossBanner; inflate casts the view_cross child to that class.
     */
    public final ViewCrossBanner viewCross;
    public final View viewDisableSeekBar;
    /**
     * Only assigns and checks nothing, so a binding built directly may hold nulls that inflate
     * would never pass; the parameters auth and name land in authText and nameText.
     */
    public MusicCastLayoutBinding(CoordinatorLayout coordinatorLayout,
                                  AppCompatTextView auth,
                                  View bgButtonSheet,
                                  AnimIntroBinding bottomSheet,
                                  AppCompatImageView btnIap,
                                  AppCompatImageView icBack,
                                  AppCompatImageView icBackMedia,
                                  AppCompatImageView icCasting,
                                  AppCompatImageView icFwd,
                                  AppCompatImageView icNextMedia,
                                  AppCompatImageView icPlay,
                                  AppCompatImageView icPlaylist,
                                  AppCompatImageView icRepeatMode,
                                  AppCompatImageView icRev,
                                  FrameLayout icStop,
                                  AppCompatImageView icVolume,
                                  AppCompatImageView icVolumeDown,
                                  AppCompatImageView icVolumeUp,
                                  RelativeLayout layoutAds,
                                  LinearLayoutCompat layoutNeedHelp,
                                  View layoutTitle,
                                  View line,
                                  AppCompatTextView name,
                                  AppCompatSeekBar seekbarController,
                                  AppCompatTextView txtDuration,
                                  AppCompatTextView txtRealtime,
                                  AppCompatTextView valueVolume,
                                  RelativeLayout viewAds,
                                  ViewCrossBanner viewCross,
                                  View viewDisableSeekBar) {
        // Each assignment copies a reference, so the binding and its caller share the same view
        // objects.
        this.rootLayout = coordinatorLayout;
        this.authText = auth;
        this.bgButtonSheet = bgButtonSheet;
        this.bottomSheet = bottomSheet;
        this.btnIap = btnIap;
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
        this.line = line;
        // nameText receives the view found under R.id.name.
        this.nameText = name;
        this.seekbarController = seekbarController;
        this.txtDuration = txtDuration;
        this.txtRealtime = txtRealtime;
        this.valueVolume = valueVolume;
        this.viewAds = viewAds;
        this.viewCross = viewCross;
        this.viewDisableSeekBar = viewDisableSeekBar;
    }
    
    /**
     * Builds the whole binding from one inflation and either returns a complete binding or throws;
     * it never returns null.
     */
    public static MusicCastLayoutBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the tree is attached nowhere, so the caller
        // must add getRoot() to a container for it to show.
        View inflate = layoutInflater.inflate(R.layout.layout_music_cast, null, false);
        // id is set to each child's id just before its lookup, so after a failed lookup it still
        // holds the id of the missing view.
        int id = R.id.auth;
        // findChildViewById searches the inflated tree; a view of another type under this id fails
        // the cast with ClassCastException instead of taking the null path.
        AppCompatTextView authText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.auth);
        // Each nested if guards the next lookup, so no lookup runs after a miss; the order of
        // these checks decides which missing view is reported.
        if (authText != null) {
            id = R.id.bg_btn_sheet;
            // No cast here, so any view class under bg_btn_sheet is accepted.
            View bgButtonSheet = ViewBindings.findChildViewById(inflate, R.id.bg_btn_sheet);
            if (bgButtonSheet != null) {
                id = R.id.bottom_sheet;
                // The bottom sheet is found as a plain View and handed to AnimIntroBinding.bind.
                View bottomSheet = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet);
                if (bottomSheet != null) {
                    // This nested binding is built before the remaining lookups, so if one of them
                    // fails it is discarded along with everything else.
                    AnimIntroBinding bind = AnimIntroBinding.bind(bottomSheet);
                    id = R.id.btn_iap;
                    // From here on, the pattern repeats for each child: set id, look up, cast,
                    // test for null.
                    AppCompatImageView btnIap = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.btn_iap);
                    if (btnIap != null) {
                        id = R.id.ic_back;
                        AppCompatImageView icBack = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_back);
                        if (icBack != null) {
                            id = R.id.ic_back_media;
                            AppCompatImageView icBackMedia = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_back_media);
                            if (icBackMedia != null) {
                                id = R.id.ic_casting;
                                AppCompatImageView icCasting = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_casting);
                                if (icCasting != null) {
                                    id = R.id.icFwd;
                                    AppCompatImageView icFwd = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icFwd);
                                    if (icFwd != null) {
                                        id = R.id.ic_next_media;
                                        AppCompatImageView icNextMedia = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_next_media);
                                        if (icNextMedia != null) {
                                            id = R.id.ic_play;
                                            AppCompatImageView icPlay = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_play);
                                            if (icPlay != null) {
                                                id = R.id.ic_playlist;
                                                AppCompatImageView icPlaylist = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_playlist);
                                                if (icPlaylist != null) {
                                                    id = R.id.ic_repeat_mode;
                                                    AppCompatImageView icRepeatMode = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_repeat_mode);
                                                    if (icRepeatMode != null) {
                                                        id = R.id.icRev;
                                                        AppCompatImageView icRev = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icRev);
                                                        if (icRev != null) {
                                                            id = R.id.ic_stop;
                                                            // Cast to FrameLayout, matching the icStop field's
                                                            // type.
                                                            FrameLayout icStop = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.ic_stop);
                                                            if (icStop != null) {
                                                                id = R.id.ic_volume;
                                                                // ic_volume, ic_volume_down and ic_volume_up are
                                                                // looked up one after another, and each is required.
                                                                AppCompatImageView icVolume = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_volume);
                                                                if (icVolume != null) {
                                                                    id = R.id.ic_volume_down;
                                                                    AppCompatImageView icVolumeDown = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_volume_down);
                                                                    if (icVolumeDown != null) {
                                                                        id = R.id.ic_volume_up;
                                                                        AppCompatImageView icVolumeUp = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_volume_up);
                                                                        if (icVolumeUp != null) {
                                                                            id = R.id.layout_ads;
                                                                            RelativeLayout layoutAds = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.layout_ads);
                                                                            if (layoutAds != null) {
                                                                                id = R.id.layout_control;
                                                                                // Presence-only check: layout_control is looked up
                                                                                // and tested but never stored, yet its absence still
                                                                                // makes inflate throw. The same holds for
                                                                                // layout_control_volume, layout_thumbnail,
                                                                                // ll_loading_ads, txt_action_ads, txt_title and
                                                                                // wifi.
                                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_control)) != null) {
                                                                                    id = R.id.layout_control_volume;
                                                                                    // Checked as a ConstraintLayout like layout_control;
                                                                                    // only its id survives, in the id variable, for the
                                                                                    // error message.
                                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_control_volume)) != null) {
                                                                                        id = R.id.layoutNeedHelp;
                                                                                        // layoutNeedHelp is looked up only after both
                                                                                        // presence-only checks pass; if either fails, it is
                                                                                        // never looked up.
                                                                                        LinearLayoutCompat layoutNeedHelp = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.layoutNeedHelp);
                                                                                        if (layoutNeedHelp != null) {
                                                                                            id = R.id.layout_thumbnail;
                                                                                            // The thumbnail must exist as an AppCompatImageView,
                                                                                            // but no field exposes it, so code using this
                                                                                            // binding cannot reach it through the binding.
                                                                                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.layout_thumbnail)) != null) {
                                                                                                id = R.id.layout_title;
                                                                                                // Kept as a plain View, so any view class under
                                                                                                // layout_title passes.
                                                                                                View layoutTitle = ViewBindings.findChildViewById(inflate, R.id.layout_title);
                                                                                                if (layoutTitle != null) {
                                                                                                    id = R.id.line;
                                                                                                    View line = ViewBindings.findChildViewById(inflate, R.id.line);
                                                                                                    if (line != null) {
                                                                                                        id = R.id.ll_loading_ads;
                                                                                                        // ll_loading_ads must exist as a LinearLayout; the
                                                                                                        // cast result is only compared with null.
                                                                                                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_loading_ads)) != null) {
                                                                                                            id = R.id.name;
                                                                                                            AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.name);
                                                                                                            if (name != null) {
                                                                                                                id = R.id.seekbar_controller;
                                                                                                                // A missing seek bar stops inflation here, before
                                                                                                                // the text views below are looked up.
                                                                                                                AppCompatSeekBar seekbarController = (AppCompatSeekBar) ViewBindings.findChildViewById(inflate, R.id.seekbar_controller);
                                                                                                                if (seekbarController != null) {
                                                                                                                    id = R.id.txt_action_ads;
                                                                                                                    // txt_action_ads, like txt_title below, must exist
                                                                                                                    // as an AppCompatTextView but is dropped after the
                                                                                                                    // check.
                                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_action_ads)) != null) {
                                                                                                                        id = R.id.txt_duration;
                                                                                                                        AppCompatTextView txtDuration = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_duration);
                                                                                                                        if (txtDuration != null) {
                                                                                                                            id = R.id.txt_realtime;
                                                                                                                            AppCompatTextView txtRealtime = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_realtime);
                                                                                                                            if (txtRealtime != null) {
                                                                                                                                id = R.id.txt_title;
                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_title)) != null) {
                                                                                                                                    id = R.id.value_volume;
                                                                                                                                    AppCompatTextView valueVolume = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.value_volume);
                                                                                                                                    if (valueVolume != null) {
                                                                                                                                        id = R.id.view_ads;
                                                                                                                                        // view_ads is a second RelativeLayout, distinct from
                                                                                                                                        // layout_ads found earlier.
                                                                                                                                        RelativeLayout viewAds = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.view_ads);
                                                                                                                                        if (viewAds != null) {
                                                                                                                                            id = R.id.view_cross;
                                                                                                                                            // view_cross must be a ViewCrossBanner in the
                                                                                                                                            // layout; a different view class under this id fails
                                                                                                                                            // the cast.
                                                                                                                                            ViewCrossBanner viewCross = (ViewCrossBanner) ViewBindings.findChildViewById(inflate, R.id.view_cross);
                                                                                                                                            if (viewCross != null) {
                                                                                                                                                id = R.id.viewDisableSeekBar;
                                                                                                                                                // viewDisableSeekBar is the last view kept; only the
                                                                                                                                                // wifi check follows it.
                                                                                                                                                View viewDisableSeekBar = ViewBindings.findChildViewById(inflate, R.id.viewDisableSeekBar);
                                                                                                                                                if (viewDisableSeekBar != null) {
                                                                                                                                                    id = R.id.wifi;
                                                                                                                                                    // wifi must be a LottieAnimationView; this is the
                                                                                                                                                    // last check, and only when it passes does the
                                                                                                                                                    // constructor run.
                                                                                                                                                    if (((LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.wifi)) != null) {
                                                                                                                                                        // Arguments follow the constructor's parameter
                                                                                                                                                        // order, with the root cast to CoordinatorLayout and
                                                                                                                                                        // the AnimIntroBinding in the bottomSheet slot.
                                                                                                                                                        return new MusicCastLayoutBinding((CoordinatorLayout) inflate, authText, bgButtonSheet, bind, btnIap, icBack, icBackMedia, icCasting, icFwd, icNextMedia, icPlay, icPlaylist, icRepeatMode, icRev, icStop, icVolume, icVolumeDown, icVolumeUp, layoutAds, layoutNeedHelp, layoutTitle, line, name, seekbarController, txtDuration, txtRealtime, valueVolume, viewAds, viewCross, viewDisableSeekBar);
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
        // Reached whenever any lookup returned null. getResourceName turns the int id into
        // package:type/entry form, so a missing btn_iap yields a message ending in id/btn_iap. If
        // the id were not a valid resource, getResourceName would throw
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
    
    /**
     * Returns the inflated root, the same view passed to the constructor as coordinatorLayout.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
