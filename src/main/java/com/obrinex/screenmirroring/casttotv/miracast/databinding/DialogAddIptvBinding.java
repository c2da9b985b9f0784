package com.obrinex.screenmirroring.casttotv.miracast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/dialog_add_iptv.xml.
 */
public class DialogAddIptvBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout background;
    @NonNull
    public final AppCompatTextView btnCancel;
    @NonNull
    public final AppCompatTextView btnOk;
    @NonNull
    public final AppCompatTextView btnSelectFile;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final AppCompatEditText etName;
    @NonNull
    public final AppCompatEditText nameInput;
    @NonNull
    public final AppCompatEditText etUrl;
    @NonNull
    public final AppCompatEditText urlInput;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvTitle;

    /** Views looked up by id; slot 0 is the root, tagged "layout/dialog_add_iptv_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_cancel, 1);
        VIEW_INDEXES.put(R.id.btn_ok, 2);
        VIEW_INDEXES.put(R.id.btn_select_file, 3);
        VIEW_INDEXES.put(R.id.content, 4);
        VIEW_INDEXES.put(R.id.et_name, 5);
        VIEW_INDEXES.put(R.id.et_url, 6);
        VIEW_INDEXES.put(R.id.tv_subtitle, 7);
        VIEW_INDEXES.put(R.id.tv_title, 8);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public DialogAddIptvBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 9, null, VIEW_INDEXES));
    }

    private DialogAddIptvBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.background = (FrameLayout) bindings[0];
        this.btnCancel = (AppCompatTextView) bindings[1];
        this.btnOk = (AppCompatTextView) bindings[2];
        this.btnSelectFile = (AppCompatTextView) bindings[3];
        this.content = (ConstraintLayout) bindings[4];
        this.etName = (AppCompatEditText) bindings[5];
        this.nameInput = (AppCompatEditText) bindings[5];
        this.etUrl = (AppCompatEditText) bindings[6];
        this.urlInput = (AppCompatEditText) bindings[6];
        this.tvSubtitle = (AppCompatTextView) bindings[7];
        this.tvTitle = (AppCompatTextView) bindings[8];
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
