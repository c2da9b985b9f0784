package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_remote.xml. DataBinderMapperImpl builds it with the 11-argument
 * constructor from 10 slots: slot 0 is the root (tagged "layout/fragment_remote_0"), slots 1 to 9
 * are the views VIEW_INDEXES maps.
 */
public class FragmentRemoteBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.layout_toolbar, 1);
        VIEW_INDEXES.put(R.id.tab_remote, 2);
        VIEW_INDEXES.put(R.id.ic_back, 3);
        VIEW_INDEXES.put(R.id.tv_title, 4);
        VIEW_INDEXES.put(R.id.tab_cast, 5);
        VIEW_INDEXES.put(R.id.ic_setting, 6);
        VIEW_INDEXES.put(R.id.tv_remote, 7);
        VIEW_INDEXES.put(R.id.tv_device_name, 8);
        VIEW_INDEXES.put(R.id.view_pager, 9);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    @NonNull
    public final AppCompatTextView tvDeviceName;
    @NonNull
    public final AppCompatImageView icBack;
    @NonNull
    public final AppCompatImageView icSetting;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    @NonNull
    public final ConstraintLayout tabRemote;
    @NonNull
    public final ConstraintLayout tabCast;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvRemote;
    @NonNull
    public final ViewPager2 viewPager;

    public FragmentRemoteBinding(Object component, View root, AppCompatTextView tvDeviceName,
            AppCompatImageView icBack, AppCompatImageView icSetting, ConstraintLayout layoutToolbar,
            ConstraintLayout tabRemote, ConstraintLayout tabCast, AppCompatTextView tvTitle,
            AppCompatTextView tvRemote, ViewPager2 viewPager) {
        super(component, root, 0);
        this.tvDeviceName = tvDeviceName;
        this.icBack = icBack;
        this.icSetting = icSetting;
        this.layoutToolbar = layoutToolbar;
        this.tabRemote = tabRemote;
        this.tabCast = tabCast;
        this.tvTitle = tvTitle;
        this.tvRemote = tvRemote;
        this.viewPager = viewPager;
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
