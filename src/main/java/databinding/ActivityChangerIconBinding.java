package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/activity_changer_icon.xml.
 */
public class ActivityChangerIconBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout btnChange;
    @NonNull
    public final ConstraintLayout cast;
    @NonNull
    public final AppCompatImageView icBack;
    @NonNull
    public final AppCompatImageView iconCast9;
    @NonNull
    public final AppCompatImageView iconRemote9;
    @NonNull
    public final AppCompatImageView imgPreview;
    @NonNull
    public final AppCompatImageView ratioCast9;
    @NonNull
    public final AppCompatImageView ratioRemote9;
    @NonNull
    public final ConstraintLayout remote;
    @NonNull
    public final View selectCast9;
    @NonNull
    public final View selectRemote9;

    /** Views looked up by id; slot 0 is the root, tagged "layout/activity_changer_icon_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_change, 1);
        VIEW_INDEXES.put(R.id.cast, 2);
        VIEW_INDEXES.put(R.id.ic_back, 3);
        VIEW_INDEXES.put(R.id.icon_cast9, 4);
        VIEW_INDEXES.put(R.id.icon_remote9, 5);
        VIEW_INDEXES.put(R.id.img_preview, 6);
        VIEW_INDEXES.put(R.id.ratio_cast9, 7);
        VIEW_INDEXES.put(R.id.ratio_remote9, 8);
        VIEW_INDEXES.put(R.id.remote, 9);
        VIEW_INDEXES.put(R.id.select_cast9, 10);
        VIEW_INDEXES.put(R.id.select_remote9, 11);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public ActivityChangerIconBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 12, null, VIEW_INDEXES));
    }

    private ActivityChangerIconBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnChange = (ConstraintLayout) bindings[1];
        this.cast = (ConstraintLayout) bindings[2];
        this.icBack = (AppCompatImageView) bindings[3];
        this.iconCast9 = (AppCompatImageView) bindings[4];
        this.iconRemote9 = (AppCompatImageView) bindings[5];
        this.imgPreview = (AppCompatImageView) bindings[6];
        this.ratioCast9 = (AppCompatImageView) bindings[7];
        this.ratioRemote9 = (AppCompatImageView) bindings[8];
        this.remote = (ConstraintLayout) bindings[9];
        this.selectCast9 = (View) bindings[10];
        this.selectRemote9 = (View) bindings[11];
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
