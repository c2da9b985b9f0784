package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_remote_control.xml.
 */
public class LayoutRemoteControlBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnChannelTab;
    @NonNull
    public final AppCompatTextView btnRemoteTab;
    @NonNull
    public final AppCompatImageView icBack;
    @NonNull
    public final AppCompatImageView icCasting;
    @NonNull
    public final AppCompatImageView imgBg;
    @NonNull
    public final RelativeLayout layoutAds;
    @NonNull
    public final ConstraintLayout layoutHint;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final RelativeLayout viewAds;

    /** Views looked up by id; slot 0 is the root, tagged "layout/layout_remote_control_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_channel_tab, 1);
        VIEW_INDEXES.put(R.id.btn_remote_tab, 2);
        VIEW_INDEXES.put(R.id.ic_back, 3);
        VIEW_INDEXES.put(R.id.ic_casting, 4);
        VIEW_INDEXES.put(R.id.img_bg, 5);
        VIEW_INDEXES.put(R.id.layout_ads, 6);
        VIEW_INDEXES.put(R.id.layout_hint, 7);
        VIEW_INDEXES.put(R.id.tv_title, 8);
        VIEW_INDEXES.put(R.id.view_ads, 9);
    }

    /** Non-zero while bindings are pending (2: tab, 4: themeType). */
    public long dirtyFlags = -1L;

    @Nullable
    private Integer themeType;

    @Nullable
    private Integer tab;

    public LayoutRemoteControlBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 10, null, VIEW_INDEXES));
    }

    private LayoutRemoteControlBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnChannelTab = (AppCompatTextView) bindings[1];
        this.btnRemoteTab = (AppCompatTextView) bindings[2];
        this.icBack = (AppCompatImageView) bindings[3];
        this.icCasting = (AppCompatImageView) bindings[4];
        this.imgBg = (AppCompatImageView) bindings[5];
        this.layoutAds = (RelativeLayout) bindings[6];
        this.layoutHint = (ConstraintLayout) bindings[7];
        this.tvTitle = (AppCompatTextView) bindings[8];
        this.viewAds = (RelativeLayout) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
        return new LayoutRemoteControlBinding(inflater.inflate(R.layout.layout_remote_control, null, false));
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

    /** The tab variable shows the remote's container (tab 1) or the channel list's (tab 2). */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 3L) != 0L) {
            boolean channels = tab != null && tab == 2;
            getRoot().findViewById(R.id.containerFragment).setVisibility(channels ? View.GONE : View.VISIBLE);
            getRoot().findViewById(R.id.containerChannel).setVisibility(channels ? View.VISIBLE : View.GONE);
        }
    }

    /** The tab layout variable; setting it marks the bindings dirty and schedules a rebind. */
    public void setTab(@Nullable Integer tab) {
        this.tab = tab;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    /** The themeType layout variable; setting it marks the bindings dirty and schedules a rebind. */
    public void setThemeType(@Nullable Integer themeType) {
        this.themeType = themeType;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        requestRebind();
    }
}
