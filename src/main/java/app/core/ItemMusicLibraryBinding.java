package app.core;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/item_music_library.xml.
 */
public class ItemMusicLibraryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView duration;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final AppCompatTextView name;

    /** Views looked up by id; slot 0 is the root, tagged "layout/item_music_library_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.duration, 1);
        VIEW_INDEXES.put(R.id.layout, 2);
        VIEW_INDEXES.put(R.id.name, 3);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public ItemMusicLibraryBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_INDEXES));
    }

    private ItemMusicLibraryBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.rootView = (ConstraintLayout) bindings[0];
        this.duration = (AppCompatTextView) bindings[1];
        this.layout = (ConstraintLayout) bindings[2];
        this.name = (AppCompatTextView) bindings[3];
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
