package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/activity_direct_stream.xml.
 */
public class ActivityDirectStreamBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnCancel;
    @NonNull
    public final AppCompatImageView btnIap;
    @NonNull
    public final AppCompatTextView btnRestart;
    @NonNull
    public final AppCompatTextView btnStop;
    @NonNull
    public final AppCompatTextView changeDevice;
    @NonNull
    public final AppCompatImageView icBack;
    @NonNull
    public final ConstraintLayout layoutTitle;
    @NonNull
    public final ConstraintLayout loading;

    /** Views looked up by id; slot 0 is the root, tagged "layout/activity_direct_stream_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_cancel, 1);
        VIEW_INDEXES.put(R.id.btn_iap, 2);
        VIEW_INDEXES.put(R.id.btn_restart, 3);
        VIEW_INDEXES.put(R.id.btn_stop, 4);
        VIEW_INDEXES.put(R.id.change_device, 5);
        VIEW_INDEXES.put(R.id.ic_back, 6);
        VIEW_INDEXES.put(R.id.layout_title, 7);
        VIEW_INDEXES.put(R.id.loading, 8);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public ActivityDirectStreamBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 9, null, VIEW_INDEXES));
    }

    private ActivityDirectStreamBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnCancel = (AppCompatTextView) bindings[1];
        this.btnIap = (AppCompatImageView) bindings[2];
        this.btnRestart = (AppCompatTextView) bindings[3];
        this.btnStop = (AppCompatTextView) bindings[4];
        this.changeDevice = (AppCompatTextView) bindings[5];
        this.icBack = (AppCompatImageView) bindings[6];
        this.layoutTitle = (ConstraintLayout) bindings[7];
        this.loading = (ConstraintLayout) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityDirectStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityDirectStreamBinding(inflater.inflate(R.layout.activity_direct_stream, null, false));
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
