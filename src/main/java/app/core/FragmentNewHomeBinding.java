package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_new_home.xml, the home page HomeFragment shows. The views sit in
 * the PaywallBindingBase fields; the named fields below are the same views under the names
 * HomeFragment uses. DataBinderMapperImpl builds it with the 15-argument constructor from 22 slots.
 */
public class FragmentNewHomeBinding extends PaywallBindingBase {
    /** Maps view ids to slots 1 to 21; slot 0 is the root, tagged "layout/fragment_new_home_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.layout, 1);
        VIEW_INDEXES.put(R.id.root_view, 2);
        VIEW_INDEXES.put(R.id.llCastStatus, 3);
        VIEW_INDEXES.put(R.id.icRouter, 4);
        VIEW_INDEXES.put(R.id.tvDeviceNameHome, 5);
        VIEW_INDEXES.put(R.id.btnScreenMirroring, 6);
        VIEW_INDEXES.put(R.id.bgScreenMirror, 7);
        VIEW_INDEXES.put(R.id.screenMirroring, 8);
        VIEW_INDEXES.put(R.id.ic_cast, 9);
        VIEW_INDEXES.put(R.id.btn_music, 10);
        VIEW_INDEXES.put(R.id.icMusic, 11);
        VIEW_INDEXES.put(R.id.btn_video, 12);
        VIEW_INDEXES.put(R.id.icVideo, 13);
        VIEW_INDEXES.put(R.id.btnIptv, 14);
        VIEW_INDEXES.put(R.id.icIptv, 15);
        VIEW_INDEXES.put(R.id.btn_photo, 16);
        VIEW_INDEXES.put(R.id.icPhoto, 17);
        VIEW_INDEXES.put(R.id.mid, 18);
        VIEW_INDEXES.put(R.id.btnBrowser, 19);
        VIEW_INDEXES.put(R.id.tv1, 20);
        VIEW_INDEXES.put(R.id.llBrowse, 21);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout btnBrowser;
    @NonNull
    public final ConstraintLayout btnIptv;
    @NonNull
    public final ConstraintLayout btnMusic;
    @NonNull
    public final ConstraintLayout btnPhoto;
    @NonNull
    public final FrameLayout btnScreenMirroring;
    @NonNull
    public final ConstraintLayout btnVideo;
    @NonNull
    public final LinearLayoutCompat llBrowse;
    @NonNull
    public final LinearLayoutCompat llCastStatus;

    public FragmentNewHomeBinding(Object component, View root, ConstraintLayout btnBrowser,
            ConstraintLayout btnIptv, ConstraintLayout btnMusic, ConstraintLayout btnPhoto,
            FrameLayout btnScreenMirroring, ConstraintLayout btnVideo, AppCompatImageView icRouter,
            NestedScrollView layout, LinearLayoutCompat llBrowse, LinearLayoutCompat llCastStatus,
            ConstraintLayout rootLayout, ConstraintLayout rootView, AppCompatTextView tvDeviceNameHome) {
        super(null, root, btnBrowser, btnIptv, btnMusic, btnPhoto, btnScreenMirroring, btnVideo, icRouter, layout,
                llBrowse, llCastStatus, rootLayout, rootView, tvDeviceNameHome);
        this.rootLayout = rootLayout;
        this.btnBrowser = btnBrowser;
        this.btnIptv = btnIptv;
        this.btnMusic = btnMusic;
        this.btnPhoto = btnPhoto;
        this.btnScreenMirroring = btnScreenMirroring;
        this.btnVideo = btnVideo;
        this.llBrowse = llBrowse;
        this.llCastStatus = llCastStatus;
    }

    /**
     * Inflates fragment_new_home and binds it the same way DataBinderMapperImpl does.
     */
    @NonNull
    public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_home, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        Object[] views = mapBindings(null, root, 22, null, VIEW_INDEXES);
        FragmentNewHomeBinding binding = new FragmentNewHomeBinding(null, root, (ConstraintLayout) views[19],
                (ConstraintLayout) views[14], (ConstraintLayout) views[10], (ConstraintLayout) views[16],
                (FrameLayout) views[6], (ConstraintLayout) views[12], (AppCompatImageView) views[4],
                (NestedScrollView) views[1], (LinearLayoutCompat) views[21], (LinearLayoutCompat) views[3],
                (ConstraintLayout) views[0], (ConstraintLayout) views[2], (AppCompatTextView) views[5]);
        binding.rootLayout.setTag(null);
        binding.setRootTag(root);
        binding.invalidateAll();
        return binding;
    }

    /**
     * The views of a root by slot, for DataBinderMapperImpl, which builds this binding itself
     * (ViewDataBinding.mapBindings is protected).
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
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
