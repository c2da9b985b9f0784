package app.core;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_mini_player.xml.
 */
public class MiniPlayerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icMiniPlayPause;
    @NonNull
    public final AppCompatImageView icMiniStop;
    @NonNull
    public final AppCompatImageView imgMiniThumbnail;
    @NonNull
    public final ConstraintLayout layoutMiniPlayer;
    @NonNull
    public final AppCompatSeekBar seekbarController;
    @NonNull
    public final AppCompatTextView txtMiniTime;
    @NonNull
    public final AppCompatTextView txtMiniTitle;

    /** Views looked up by id; slot 0 is the root, tagged "layout/layout_mini_player_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.ic_mini_play_pause, 1);
        VIEW_INDEXES.put(R.id.ic_mini_stop, 2);
        VIEW_INDEXES.put(R.id.img_mini_thumbnail, 3);
        VIEW_INDEXES.put(R.id.layout_mini_player, 4);
        VIEW_INDEXES.put(R.id.seekbar_controller, 5);
        VIEW_INDEXES.put(R.id.txt_mini_time, 6);
        VIEW_INDEXES.put(R.id.txt_mini_title, 7);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public MiniPlayerBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 8, null, VIEW_INDEXES));
    }

    private MiniPlayerBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.icMiniPlayPause = (AppCompatImageView) bindings[1];
        this.icMiniStop = (AppCompatImageView) bindings[2];
        this.imgMiniThumbnail = (AppCompatImageView) bindings[3];
        this.layoutMiniPlayer = (ConstraintLayout) bindings[4];
        this.seekbarController = (AppCompatSeekBar) bindings[5];
        this.txtMiniTime = (AppCompatTextView) bindings[6];
        this.txtMiniTitle = (AppCompatTextView) bindings[7];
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
