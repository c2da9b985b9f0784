package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * The binding DataBinderMapperImpl creates for res/layout/fragment_tutorial_connect_1.xml; the
 * icon is held by TutorialConnect1Binding. Slot 0 is the root (tagged
 * "layout/fragment_tutorial_connect_1_0").
 */
public class FragmentTutorialConnect1Binding extends TutorialConnect1Binding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.icon, 1);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public FragmentTutorialConnect1Binding(@NonNull View root) {
        this(root, mapBindings(null, root, 2, null, VIEW_INDEXES));
    }

    private FragmentTutorialConnect1Binding(View root, Object[] views) {
        super(null, root, (AppCompatImageView) views[1]);
        ((View) views[0]).setTag(null);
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
