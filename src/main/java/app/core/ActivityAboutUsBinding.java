package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/activity_about_us.xml.
 */
public class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatImageView imgEcoBrand;
    @NonNull
    public final ConstraintLayout layoutTitle;

    /** Views looked up by id; slot 0 is the root, tagged "layout/activity_about_us_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_back, 1);
        VIEW_INDEXES.put(R.id.img_eco_brand, 2);
        VIEW_INDEXES.put(R.id.layout_title, 3);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public ActivityAboutUsBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_INDEXES));
    }

    private ActivityAboutUsBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnBack = (AppCompatImageView) bindings[1];
        this.imgEcoBrand = (AppCompatImageView) bindings[2];
        this.layoutTitle = (ConstraintLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityAboutUsBinding(inflater.inflate(R.layout.activity_about_us, null, false));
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
