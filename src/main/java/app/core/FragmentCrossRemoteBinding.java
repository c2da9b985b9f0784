package app.core;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ads.cross.ViewCrossBanner;

/**
 * Binding for res/layout/fragment_cross_remote.xml.
 */
public class FragmentCrossRemoteBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rclRemote;
    @NonNull
    public final AppCompatTextView txtTitle;
    @NonNull
    public final ViewCrossBanner viewCross;

    /** Views looked up by id; slot 0 is the root, tagged "layout/fragment_cross_remote_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.rcl_remote, 1);
        VIEW_INDEXES.put(R.id.txt_title, 2);
        VIEW_INDEXES.put(R.id.view_cross, 3);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public FragmentCrossRemoteBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_INDEXES));
    }

    private FragmentCrossRemoteBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.rclRemote = (RecyclerView) bindings[1];
        this.txtTitle = (AppCompatTextView) bindings[2];
        this.viewCross = (ViewCrossBanner) bindings[3];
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
