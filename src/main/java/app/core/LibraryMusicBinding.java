/*
 * Holds typed references to the views of the activity_library_music layout. inflate inflates the
 * layout with no parent, looks up required children by id one after another, and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. Some ids are
 * only checked for presence and are not kept. The constructor stores the views it receives and
 * looks up layout_select_title on its own, while getRoot hands back the root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * of the layout it was built from.
 */
public final class LibraryMusicBinding implements ViewBinding {
    /**
     * Root of the inflated layout; inflate casts the inflated view to ConstraintLayout, so the
     * layout's top element must be one.
     */
    public final ConstraintLayout rootView;
    public final AppCompatImageView icBack;
    public final AppCompatImageView icCast;
    public final AppCompatImageView icMore;
    /**
     * layoutAds and viewAds are both RelativeLayouts, found under the separate ids layout_ads and
     * view_ads.
     */
    public final RelativeLayout layoutAds;
    public final AppCompatTextView layoutEmpty;
    public final ConstraintLayout layoutFolder;
    public final LinearLayout layoutLoading;
    public final FrameLayout layoutRclFolder;
    /**
     * Kept as a plain View, so the layout can use any view type for layout_title without breaking
     * the binding.
     */
    public final View layoutTitle;
    public final LinearLayout llLoadingAds;
    /**
     * An image view, distinct from the layoutLoading container checked earlier in inflate.
     */
    public final AppCompatImageView loading;
    /**
     * Also a plain View, for the same reason as layoutTitle.
     */
    public final View overBackground;
    public final RecyclerView rclFolder;
    /**
     * A separate list from rclFolder; both must be present for inflate to succeed.
     */
    public final RecyclerView rclMusic;
    public final AppCompatEditText search;
    public final AppCompatTextView txtNameFolder;
    public final AppCompatTextView txtNoResult;
    public final RelativeLayout viewAds;
    /**
     * The view with id view_cross must be of this banner class, or the cast in inflate fails.
     */
    public final ViewCrossBanner viewCross;
    // The tappable folder-title area around txtNameFolder (layout_select_title).
    public final LinearLayout layoutSelectTitle;

    /**
     * Stores the arguments as given with no null checks; inflate checks each argument for null
     * before calling this.
     */
    public LibraryMusicBinding(ConstraintLayout rootView, AppCompatImageView icBack, AppCompatImageView icCast, AppCompatImageView icMore, RelativeLayout layoutAds, AppCompatTextView layoutEmpty, ConstraintLayout layoutFolder, LinearLayout layoutLoading, FrameLayout layoutRclFolder, View layoutTitle, LinearLayout llLoadingAds, AppCompatImageView loading, View overBackground, RecyclerView rclFolder, RecyclerView rclMusic, AppCompatEditText search, AppCompatTextView txtNameFolder, AppCompatTextView txtNoResult, RelativeLayout viewAds, ViewCrossBanner viewCross) {
        this.rootView = rootView;
        this.icBack = icBack;
        this.icCast = icCast;
        this.icMore = icMore;
        this.layoutAds = layoutAds;
        this.layoutEmpty = layoutEmpty;
        this.layoutFolder = layoutFolder;
        this.layoutLoading = layoutLoading;
        this.layoutRclFolder = layoutRclFolder;
        this.layoutTitle = layoutTitle;
        this.llLoadingAds = llLoadingAds;
        this.loading = loading;
        this.overBackground = overBackground;
        this.rclFolder = rclFolder;
        this.rclMusic = rclMusic;
        this.search = search;
        this.txtNameFolder = txtNameFolder;
        this.txtNoResult = txtNoResult;
        this.viewAds = viewAds;
        this.viewCross = viewCross;
        // Looked up here rather than in inflate and never checked, so this field is null when no
        // view in the tree has that id; findViewById also tests the root itself.
        this.layoutSelectTitle = rootView.findViewById(R.id.layout_select_title);
    }

    @Override
    public final View getRoot() {
        // Returns the root passed in, the inflated layout under which inflate found every stored
        // view.
        return this.rootView;
    }

    /**
     * Inflates and binds in one step; on success every field except layoutSelectTitle is non-null.
     */
    public static LibraryMusicBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, and its
        // layout_ attributes are not applied until a caller adds it to a container.
        View root = inflater.inflate(R.layout.activity_library_music, null, false);
        // id of the view being looked up; reported when it is missing
        int id = R.id.animationView_loading;
        // The first check needs animationView_loading to exist, but that view is not stored in the
        // binding.
        if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.animationView_loading) != null) {
            // Each level sets id before its lookup, so when a lookup returns null, control drops
            // through the closing braces to the throw with id still naming that view.
            id = R.id.ic_back;
            // Casts throw ClassCastException, not the missing-view error, when an id exists but
            // holds a view of another class.
            AppCompatImageView icBack = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_back);
            if (icBack != null) {
                id = R.id.ic_cast;
                AppCompatImageView icCast = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_cast);
                if (icCast != null) {
                    id = R.id.ic_more;
                    AppCompatImageView icMore = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ic_more);
                    if (icMore != null) {
                        // Lookups run in a fixed order and stop at the first miss, so later ids
                        // are never searched once one is absent.
                        id = R.id.layout_ads;
                        RelativeLayout layoutAds = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.layout_ads);
                        if (layoutAds != null) {
                            id = R.id.layout_empty;
                            AppCompatTextView layoutEmpty = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.layout_empty);
                            if (layoutEmpty != null) {
                                id = R.id.layout_folder;
                                ConstraintLayout layoutFolder = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layout_folder);
                                if (layoutFolder != null) {
                                    id = R.id.layout_loading;
                                    LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_loading);
                                    if (layoutLoading != null) {
                                        id = R.id.layout_rcl_folder;
                                        FrameLayout layoutRclFolder = (FrameLayout) ViewBindings.findChildViewById(root, R.id.layout_rcl_folder);
                                        if (layoutRclFolder != null) {
                                            id = R.id.layout_title;
                                            View layoutTitle = ViewBindings.findChildViewById(root, R.id.layout_title);
                                            if (layoutTitle != null) {
                                                id = R.id.ll_loading_ads;
                                                LinearLayout llLoadingAds = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_loading_ads);
                                                if (llLoadingAds != null) {
                                                    id = R.id.loading;
                                                    AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.loading);
                                                    if (loading != null) {
                                                        id = R.id.over_background;
                                                        View overBackground = ViewBindings.findChildViewById(root, R.id.over_background);
                                                        if (overBackground != null) {
                                                            id = R.id.rcl_folder;
                                                            RecyclerView rclFolder = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rcl_folder);
                                                            if (rclFolder != null) {
                                                                id = R.id.rclMusic;
                                                                RecyclerView rclMusic = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rclMusic);
                                                                if (rclMusic != null) {
                                                                    id = R.id.search;
                                                                    AppCompatEditText search = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.search);
                                                                    if (search != null) {
                                                                        id = R.id.txt_action_ads;
                                                                        // txt_action_ads, like txt_tap_here and wifi below,
                                                                        // must exist but is not kept.
                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_action_ads) != null) {
                                                                            id = R.id.txt_name_folder;
                                                                            AppCompatTextView txtNameFolder = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_name_folder);
                                                                            if (txtNameFolder != null) {
                                                                                id = R.id.txt_no_result;
                                                                                AppCompatTextView txtNoResult = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_no_result);
                                                                                if (txtNoResult != null) {
                                                                                    id = R.id.txt_tap_here;
                                                                                    // Presence check only; the view found is discarded.
                                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txt_tap_here) != null) {
                                                                                        id = R.id.view_ads;
                                                                                        RelativeLayout viewAds = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.view_ads);
                                                                                        if (viewAds != null) {
                                                                                            id = R.id.view_cross;
                                                                                            // view_cross is the last view that gets stored; only
                                                                                            // the wifi check follows.
                                                                                            ViewCrossBanner viewCross = (ViewCrossBanner) ViewBindings.findChildViewById(root, R.id.view_cross);
                                                                                            if (viewCross != null) {
                                                                                                id = R.id.wifi;
                                                                                                // wifi is the last required view; only when it is
                                                                                                // found does inflate build the binding.
                                                                                                if ((LottieAnimationView) ViewBindings.findChildViewById(root, R.id.wifi) != null) {
                                                                                                    // Passes 20 views, the root among them, in the
                                                                                                    // constructor's parameter order; swapping two of the
                                                                                                    // same type would compile but bind the wrong views.
                                                                                                    return new LibraryMusicBinding((ConstraintLayout) root, icBack, icCast, icMore, layoutAds, layoutEmpty, layoutFolder, layoutLoading, layoutRclFolder, layoutTitle, llLoadingAds, loading, overBackground, rclFolder, rclMusic, search, txtNameFolder, txtNoResult, viewAds, viewCross);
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

        // Reached only on a miss: if ic_cast were absent, id would hold R.id.ic_cast and
        // getResourceName would give a name of the form package:id/ic_cast.
        String resourceName = root.getResources().getResourceName(id);
        // Throwing rather than returning null means no caller ever receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
