/*
 * Data-binding holder for the library media screen. The constructor receives the generated views
 * of the layout and stores them in final fields, then looks up eight more views by id under the
 * root view. inflate builds the layout without a parent and wraps it in the
 * ActivityLibraryMediaBinding subclass. Fields filled by findViewById are null when the layout has
 * no view with that id, so code using them should check for null.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract; instances come from inflate, which returns the ActivityLibraryMediaBinding subclass.
 */
public abstract class LibraryMediaBinding extends ViewDataBinding {
    
    public final AppCompatImageView menuButton;
    public final AppCompatImageView backButton;
    public final AppCompatImageView searchButton;
    public final AppCompatImageView moreButton;
    public final AppCompatTextView titleView;
    public final ConstraintLayout toolbarLayout;
    public final RelativeLayout emptyLayout;
    public final AppCompatTextView countText;
    public final ConstraintLayout contentLayout;
    public final LinearLayout headerLayout;
    public final FrameLayout adContainer;
    public final View divider;
    public final LinearLayout tabContainer;
    /**
     * Binding of the included mini-player layout, stored under the name bannerHolder.
     */
    public final MiniPlayerBinding bannerHolder;
    public final View separator;
    public final RecyclerView mediaList;
    public final RecyclerView folderList;
    public final TabLayout tabs;
    public final AppCompatTextView emptyText;
    public final RelativeLayout emptyView;
    public final ViewCrossBanner crossBanner;
    // Views the library screen reaches by their layout ids (activity_library_media.xml).
    public final AppCompatImageView icCast;
    public final AppCompatTextView icAddSelectFileAllow;
    public final ConstraintLayout layoutAddMore;
    public final RelativeLayout layoutAds;
    public final FrameLayout layoutRclFolder;
    public final LinearLayout llLoadingAds;
    public final AppCompatImageView loading;
    public final AppCompatTextView txtNameFolder;

    /**
     * Parameters arrive in a different order from the fields and are assigned by meaning; for
     * example, menu is the fifteenth parameter but goes to menuButton.
     */
    public LibraryMediaBinding(DataBindingComponent component, View view, AppCompatTextView title, AppCompatImageView back, AppCompatImageView search, AppCompatImageView more, ConstraintLayout toolbar, RelativeLayout empty, AppCompatTextView count, ConstraintLayout content, LinearLayout header, FrameLayout ad, View div, LinearLayout tab, AppCompatImageView menu, MiniPlayerBinding miniPlayer, View sep, RecyclerView media, RecyclerView folder, TabLayout tabLayout, AppCompatTextView emptyTxt, RelativeLayout emptyV, ViewCrossBanner cross) {
        // The final argument is the number of local observable fields ViewDataBinding tracks for
        // this binding, here 1.
        super(component, view, 1);
        this.menuButton = menu;
        this.backButton = back;
        this.searchButton = search;
        this.moreButton = more;
        this.titleView = title;
        this.toolbarLayout = toolbar;
        this.emptyLayout = empty;
        this.countText = count;
        this.contentLayout = content;
        this.headerLayout = header;
        this.adContainer = ad;
        this.divider = div;
        this.tabContainer = tab;
        this.bannerHolder = miniPlayer;
        this.separator = sep;
        this.mediaList = media;
        this.folderList = folder;
        this.tabs = tabLayout;
        this.emptyText = emptyTxt;
        this.emptyView = emptyV;
        this.crossBanner = cross;
        // These lookups search the same root view after the super call. The generic findViewById
        // infers each field's type, so a view of another class under that id throws
        // ClassCastException.
        this.icCast = view.findViewById(R.id.ic_cast);
        this.icAddSelectFileAllow = view.findViewById(R.id.ic_add_select_file_allow);
        this.layoutAddMore = view.findViewById(R.id.layout_add_more);
        this.layoutAds = view.findViewById(R.id.layout_ads);
        this.layoutRclFolder = view.findViewById(R.id.layout_rcl_folder);
        this.llLoadingAds = view.findViewById(R.id.ll_loading_ads);
        this.loading = view.findViewById(R.id.loading);
        this.txtNameFolder = view.findViewById(R.id.txt_name_folder);
    }

    
    public static LibraryMediaBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached anywhere, so the
        // caller must add the view itself, for example with setContentView.
        return new ActivityLibraryMediaBinding(inflater.inflate(R.layout.activity_library_media, null, false));
    }
}
