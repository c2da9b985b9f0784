package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * The binding DataBinderMapperImpl creates for res/layout/fragment_tutorial_connect_3.xml; the
 * image is held by FragmentTutorialConnect3Binding. Slot 0 is the root (tagged
 * "layout/fragment_tutorial_connect_3_0"), slot 1 the view tagged "binding_1", slot 2 image_view.
 */
public class FragmentTutorialConnect3BindingImpl extends FragmentTutorialConnect3Binding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.image_view, 2);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public FragmentTutorialConnect3BindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 3, null, VIEW_INDEXES));
    }

    private FragmentTutorialConnect3BindingImpl(View root, Object[] views) {
        super(null, root, (AppCompatImageView) views[2]);
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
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
