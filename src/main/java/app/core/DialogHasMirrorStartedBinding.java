package app.core;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/dialog_has_mirror_started.xml.
 */
public class DialogHasMirrorStartedBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView txtContent;
    @NonNull
    public final AppCompatTextView txtNo;
    @NonNull
    public final AppCompatTextView txtTitle;
    @NonNull
    public final AppCompatTextView txtYes;

    /** Views looked up by id; slot 0 is the root, tagged "layout/dialog_has_mirror_started_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.txt_content, 1);
        VIEW_INDEXES.put(R.id.txt_no, 2);
        VIEW_INDEXES.put(R.id.txt_title, 3);
        VIEW_INDEXES.put(R.id.txt_yes, 4);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public DialogHasMirrorStartedBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 5, null, VIEW_INDEXES));
    }

    private DialogHasMirrorStartedBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.txtContent = (AppCompatTextView) bindings[1];
        this.txtNo = (AppCompatTextView) bindings[2];
        this.txtTitle = (AppCompatTextView) bindings[3];
        this.txtYes = (AppCompatTextView) bindings[4];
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
