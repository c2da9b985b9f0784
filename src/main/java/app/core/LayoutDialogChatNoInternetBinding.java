package app.core;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_dialog_chat_no_internet.xml.
 */
public class LayoutDialogChatNoInternetBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final AppCompatTextView txtConnect;
    @NonNull
    public final AppCompatTextView txtContent;
    @NonNull
    public final AppCompatTextView txtTitle;

    /** Views looked up by id; slot 0 is the root, tagged "layout/layout_dialog_chat_no_internet_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_close, 1);
        VIEW_INDEXES.put(R.id.txtConnect, 2);
        VIEW_INDEXES.put(R.id.txt_content, 3);
        VIEW_INDEXES.put(R.id.txt_title, 4);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public LayoutDialogChatNoInternetBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 5, null, VIEW_INDEXES));
    }

    private LayoutDialogChatNoInternetBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnClose = (AppCompatImageView) bindings[1];
        this.txtConnect = (AppCompatTextView) bindings[2];
        this.txtContent = (AppCompatTextView) bindings[3];
        this.txtTitle = (AppCompatTextView) bindings[4];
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
