package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_new_flow_ui_3.xml.
 */
public class FragmentNewFlowUi3Binding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnRemote;
    @NonNull
    public final FrameLayout btnScreenMirroring;
    @NonNull
    public final AppCompatTextView txtTitle;

    /** Views looked up by id; slot 0 is the root, tagged "layout/fragment_new_flow_ui_3_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_remote, 1);
        VIEW_INDEXES.put(R.id.btn_screen_mirroring, 2);
        VIEW_INDEXES.put(R.id.txt_title, 3);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public FragmentNewFlowUi3Binding(@NonNull View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_INDEXES));
    }

    private FragmentNewFlowUi3Binding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnRemote = (FrameLayout) bindings[1];
        this.btnScreenMirroring = (FrameLayout) bindings[2];
        this.txtTitle = (AppCompatTextView) bindings[3];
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
