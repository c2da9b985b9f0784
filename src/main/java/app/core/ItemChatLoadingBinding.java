package app.core;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/item_chat_loading.xml.
 */
public class ItemChatLoadingBinding extends ViewDataBinding {
    /** Read by callers before they inflate the layout; holds no state. */
    public static final int initMarker = 0;

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View dummyView;
    @NonNull
    public final LottieAnimationView loadingView;
    @NonNull
    public final AppCompatTextView loadingText;

    /** Views looked up by id; slot 0 is the root, tagged "layout/item_chat_loading_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.dummy_view, 1);
        VIEW_INDEXES.put(R.id.loading_view, 2);
        VIEW_INDEXES.put(R.id.loading_text, 3);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public ItemChatLoadingBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 4, null, VIEW_INDEXES));
    }

    private ItemChatLoadingBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.dummyView = (View) bindings[1];
        this.loadingView = (LottieAnimationView) bindings[2];
        this.loadingText = (AppCompatTextView) bindings[3];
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
