package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;

/**
 * Binding for res/layout/activity_main.xml, the main screen of MainActivity. Slot 0 of the view
 * array is the root (tagged "layout/activity_main_0"); the other 18 slots are the views looked up
 * by id through VIEW_INDEXES. DataBinderMapperImpl builds it with the 20-argument constructor.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /** Maps view ids to slots 1 to 18; DataBinderMapperImpl reads 19 slots. */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.img_bg_new, 1);
        VIEW_INDEXES.put(R.id.layout_toolbar, 2);
        VIEW_INDEXES.put(R.id.bg_gradient_new, 3);
        VIEW_INDEXES.put(R.id.btn_iap, 4);
        VIEW_INDEXES.put(R.id.btn_setting, 5);
        VIEW_INDEXES.put(R.id.btn_cast, 6);
        VIEW_INDEXES.put(R.id.web_os_indicator, 7);
        VIEW_INDEXES.put(R.id.view_pager, 8);
        VIEW_INDEXES.put(R.id.layout_bottom, 9);
        VIEW_INDEXES.put(R.id.bottom_navigation, 10);
        VIEW_INDEXES.put(R.id.btn_floating_cast, 11);
        VIEW_INDEXES.put(R.id.layout_ads, 12);
        VIEW_INDEXES.put(R.id.view_cross, 13);
        VIEW_INDEXES.put(R.id.ll_loading_ads, 14);
        VIEW_INDEXES.put(R.id.layout_container, 15);
        VIEW_INDEXES.put(R.id.lotte_loading, 16);
        VIEW_INDEXES.put(R.id.tv_loading, 17);
        VIEW_INDEXES.put(R.id.btn_cancel, 18);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    @NonNull
    public final View bgGradientNew;
    @NonNull
    public final BottomAppBar layoutBottom;
    @NonNull
    public final AppCompatTextView btnCancel;
    @NonNull
    public final AppCompatImageView btnCast;
    @NonNull
    public final FloatingActionButton btnFloatingCast;
    @NonNull
    public final AppCompatImageView webOsIndicator;
    @NonNull
    public final AppCompatImageView btnSetting;
    @NonNull
    public final AppCompatImageView btnIAP;
    @NonNull
    public final AppCompatImageView imgBgNew;
    /** The same view as imgBgNew: the image whose tag DataBinderMapperImpl clears. */
    @NonNull
    public final AppCompatImageView boundImageView;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    @NonNull
    public final RelativeLayout layoutAds;
    /** The same view as layoutAds. */
    @NonNull
    public final RelativeLayout viewAds;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final ConstraintLayout layoutMain;
    /** The same view as layoutMain, the root. */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView tvLoading;
    @NonNull
    public final LinearLayoutCompat llLoadingAds;
    @NonNull
    public final ViewCrossBanner viewCross;
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityMainBinding(Object component, View root, View bgGradientNew, BottomAppBar layoutBottom,
            AppCompatTextView btnCancel, AppCompatImageView btnCast, FloatingActionButton btnFloatingCast,
            AppCompatImageView webOsIndicator, AppCompatImageView btnSetting, AppCompatImageView btnIAP,
            AppCompatImageView imgBgNew, ConstraintLayout layoutToolbar, RelativeLayout layoutAds,
            LinearLayout layoutContainer, BottomNavigationView bottomNavigation, ConstraintLayout layoutMain,
            AppCompatTextView tvLoading, LinearLayoutCompat llLoadingAds, ViewCrossBanner viewCross,
            ViewPager2 viewPager) {
        super(component, root, 0);
        this.bgGradientNew = bgGradientNew;
        this.layoutBottom = layoutBottom;
        this.btnCancel = btnCancel;
        this.btnCast = btnCast;
        this.btnFloatingCast = btnFloatingCast;
        this.webOsIndicator = webOsIndicator;
        this.btnSetting = btnSetting;
        this.btnIAP = btnIAP;
        this.imgBgNew = imgBgNew;
        this.boundImageView = imgBgNew;
        this.layoutToolbar = layoutToolbar;
        this.layoutAds = layoutAds;
        this.viewAds = layoutAds;
        this.layoutContainer = layoutContainer;
        this.bottomNavigation = bottomNavigation;
        this.layoutMain = layoutMain;
        this.rootLayout = layoutMain;
        this.tvLoading = tvLoading;
        this.llLoadingAds = llLoadingAds;
        this.viewCross = viewCross;
        this.viewPager = viewPager;
    }

    /**
     * Inflates activity_main without a parent and binds it the same way DataBinderMapperImpl does.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        Object[] views = mapBindings(null, root, 19, null, VIEW_INDEXES);
        ActivityMainBinding binding = new ActivityMainBinding(null, root, (View) views[3], (BottomAppBar) views[9],
                (AppCompatTextView) views[18], (AppCompatImageView) views[6], (FloatingActionButton) views[11],
                (AppCompatImageView) views[7], (AppCompatImageView) views[5], (AppCompatImageView) views[4],
                (AppCompatImageView) views[1], (ConstraintLayout) views[2], (RelativeLayout) views[12],
                (LinearLayout) views[15], (BottomNavigationView) views[10], (ConstraintLayout) views[0],
                (AppCompatTextView) views[17], (LinearLayoutCompat) views[14], (ViewCrossBanner) views[13],
                (ViewPager2) views[8]);
        binding.rootLayout.setTag(null);
        binding.setRootTag(root);
        binding.invalidateAll();
        return binding;
    }

    /**
     * The views of a root by slot, for DataBinderMapperImpl, which builds this binding itself
     * (ViewDataBinding.mapBindings is protected).
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
