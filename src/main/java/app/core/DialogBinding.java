package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/dialog_delete_iptv.xml.
 */
public class DialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout background;
    @NonNull
    public final AppCompatTextView btnCancel;
    @NonNull
    public final AppCompatTextView btnOk;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final AppCompatTextView tvTitle;

    /** Views looked up by id; slot 0 is the root, tagged "layout/dialog_delete_iptv_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_cancel, 1);
        VIEW_INDEXES.put(R.id.btn_ok, 2);
        VIEW_INDEXES.put(R.id.layout, 3);
        VIEW_INDEXES.put(R.id.tv_title, 4);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public DialogBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 5, null, VIEW_INDEXES));
    }

    private DialogBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.background = (FrameLayout) bindings[0];
        this.btnCancel = (AppCompatTextView) bindings[1];
        this.btnOk = (AppCompatTextView) bindings[2];
        this.layout = (ConstraintLayout) bindings[3];
        this.tvTitle = (AppCompatTextView) bindings[4];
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
