package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/nav_webview.xml.
 */
public class NavBarBinding extends ViewDataBinding {
    @NonNull
    public final View castRippleFirst;
    @NonNull
    public final View castRippleSecond;
    @NonNull
    public final AppCompatImageView imgCast;
    @NonNull
    public final AppCompatImageView imgNavNext;
    @NonNull
    public final FrameLayout layoutNavBack;
    @NonNull
    public final FrameLayout layoutNavCast;
    @NonNull
    public final FrameLayout layoutNavHome;
    @NonNull
    public final FrameLayout layoutNavNext;
    @NonNull
    public final FrameLayout layoutNavTabs;
    @NonNull
    public final ProgressBar progressCast;
    @NonNull
    public final AppCompatTextView tvTabCount;

    /** Views looked up by id; slot 0 is the root, tagged "layout/nav_webview_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.cast_ripple_first, 1);
        VIEW_INDEXES.put(R.id.cast_ripple_second, 2);
        VIEW_INDEXES.put(R.id.img_cast, 3);
        VIEW_INDEXES.put(R.id.img_nav_next, 4);
        VIEW_INDEXES.put(R.id.layout_nav_back, 5);
        VIEW_INDEXES.put(R.id.layout_nav_cast, 6);
        VIEW_INDEXES.put(R.id.layout_nav_home, 7);
        VIEW_INDEXES.put(R.id.layout_nav_next, 8);
        VIEW_INDEXES.put(R.id.layout_nav_tabs, 9);
        VIEW_INDEXES.put(R.id.progress_cast, 10);
        VIEW_INDEXES.put(R.id.tv_tab_count, 11);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public NavBarBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 12, null, VIEW_INDEXES));
    }

    private NavBarBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.castRippleFirst = (View) bindings[1];
        this.castRippleSecond = (View) bindings[2];
        this.imgCast = (AppCompatImageView) bindings[3];
        this.imgNavNext = (AppCompatImageView) bindings[4];
        this.layoutNavBack = (FrameLayout) bindings[5];
        this.layoutNavCast = (FrameLayout) bindings[6];
        this.layoutNavHome = (FrameLayout) bindings[7];
        this.layoutNavNext = (FrameLayout) bindings[8];
        this.layoutNavTabs = (FrameLayout) bindings[9];
        this.progressCast = (ProgressBar) bindings[10];
        this.tvTabCount = (AppCompatTextView) bindings[11];
        ((View) bindings[0]).setTag(null);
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
