package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;

/**
 * The binding DataBinderMapperImpl creates for res/layout/activity_library_media.xml; the views are
 * held by LibraryMediaBinding. Slot 0 is the root (tagged "layout/activity_library_media_0").
 */
public class ActivityLibraryMediaBinding extends LibraryMediaBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.txt_title, 1);
        VIEW_INDEXES.put(R.id.ic_back, 2);
        VIEW_INDEXES.put(R.id.ic_search, 3);
        VIEW_INDEXES.put(R.id.ic_more, 4);
        VIEW_INDEXES.put(R.id.layout_title, 5);
        VIEW_INDEXES.put(R.id.layout_empty, 6);
        VIEW_INDEXES.put(R.id.count_text, 7);
        VIEW_INDEXES.put(R.id.content_layout, 8);
        VIEW_INDEXES.put(R.id.header_layout, 9);
        VIEW_INDEXES.put(R.id.ad_container, 10);
        VIEW_INDEXES.put(R.id.divider, 11);
        VIEW_INDEXES.put(R.id.tab_container, 12);
        VIEW_INDEXES.put(R.id.ic_menu, 13);
        VIEW_INDEXES.put(R.id.mini_player_include, 14);
        VIEW_INDEXES.put(R.id.separator, 15);
        VIEW_INDEXES.put(R.id.rcl_media, 16);
        VIEW_INDEXES.put(R.id.rcl_folder, 17);
        VIEW_INDEXES.put(R.id.tab_layout, 18);
        VIEW_INDEXES.put(R.id.empty_text, 19);
        VIEW_INDEXES.put(R.id.view_ads, 20);
        VIEW_INDEXES.put(R.id.view_cross, 21);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public ActivityLibraryMediaBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 22, null, VIEW_INDEXES));
    }

    private ActivityLibraryMediaBinding(View root, Object[] views) {
        super(null, root, (AppCompatTextView) views[1], (AppCompatImageView) views[2],
                (AppCompatImageView) views[3], (AppCompatImageView) views[4], (ConstraintLayout) views[5],
                (RelativeLayout) views[6], (AppCompatTextView) views[7], (ConstraintLayout) views[8],
                (LinearLayout) views[9], (FrameLayout) views[10], (View) views[11], (LinearLayout) views[12],
                (AppCompatImageView) views[13], new LayoutMiniPlayerBinding((View) views[14]), (View) views[15],
                (RecyclerView) views[16], (RecyclerView) views[17], (TabLayout) views[18],
                (AppCompatTextView) views[19], (RelativeLayout) views[20], (ViewCrossBanner) views[21]);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
