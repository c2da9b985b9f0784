package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_real_remote.xml.
 */
public class FragmentRealRemoteBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutRemote;
    @NonNull
    public final AppCompatTextView txtTitle;

    /** Views looked up by id; slot 0 is the root, tagged "layout/fragment_real_remote_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.layout_remote, 1);
        VIEW_INDEXES.put(R.id.txt_title, 2);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public FragmentRealRemoteBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 3, null, VIEW_INDEXES));
    }

    private FragmentRealRemoteBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.layoutRemote = (FrameLayout) bindings[1];
        this.txtTitle = (AppCompatTextView) bindings[2];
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
