package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_home.xml.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView a;
    @NonNull
    public final AppCompatImageView bgCast;
    @NonNull
    public final AppCompatImageView bgIpTv;
    @NonNull
    public final AppCompatImageView bgMusic;
    @NonNull
    public final AppCompatImageView bgPhoto;
    @NonNull
    public final AppCompatImageView bgScreenMirror;
    @NonNull
    public final AppCompatImageView bgVideo;
    @NonNull
    public final AppCompatImageView bgWeb;
    @NonNull
    public final FrameLayout btnIptv;
    @NonNull
    public final AppCompatImageView btnPro;
    @NonNull
    public final FrameLayout btnScreenMirroring;
    @NonNull
    public final ConstraintLayout btnCast;
    @NonNull
    public final AppCompatTextView btnConnect;
    @NonNull
    public final FrameLayout btnMusic;
    @NonNull
    public final FrameLayout btnPhoto;
    @NonNull
    public final FrameLayout btnVideo;
    @NonNull
    public final FrameLayout btnWeb;
    @NonNull
    public final AppCompatImageView icCast;
    @NonNull
    public final AppCompatImageView icRouter;
    @NonNull
    public final AppCompatTextView ipTvPremium;
    @NonNull
    public final NestedScrollView layout;
    @NonNull
    public final LottieAnimationView lotteIapBtn;
    @NonNull
    public final Guideline mid;
    @NonNull
    public final AppCompatTextView remote;
    @NonNull
    public final AppCompatTextView screenMirroring;
    @NonNull
    public final AppCompatTextView txtTimeFree;
    @NonNull
    public final AppCompatTextView txtDes;
    @NonNull
    public final AppCompatTextView txtNameDeviceConnected;
    @NonNull
    public final AppCompatTextView web;

    /** Views looked up by id; slot 0 is the root, tagged "layout/fragment_home_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.a, 1);
        VIEW_INDEXES.put(R.id.bgCast, 2);
        VIEW_INDEXES.put(R.id.bgIpTv, 3);
        VIEW_INDEXES.put(R.id.bgMusic, 4);
        VIEW_INDEXES.put(R.id.bgPhoto, 5);
        VIEW_INDEXES.put(R.id.bgScreenMirror, 6);
        VIEW_INDEXES.put(R.id.bgVideo, 7);
        VIEW_INDEXES.put(R.id.bgWeb, 8);
        VIEW_INDEXES.put(R.id.btnIptv, 9);
        VIEW_INDEXES.put(R.id.btnPro, 10);
        VIEW_INDEXES.put(R.id.btnScreenMirroring, 11);
        VIEW_INDEXES.put(R.id.btn_cast, 12);
        VIEW_INDEXES.put(R.id.btn_connect, 13);
        VIEW_INDEXES.put(R.id.btn_music, 14);
        VIEW_INDEXES.put(R.id.btn_photo, 15);
        VIEW_INDEXES.put(R.id.btn_video, 16);
        VIEW_INDEXES.put(R.id.btn_web, 17);
        VIEW_INDEXES.put(R.id.ic_cast, 18);
        VIEW_INDEXES.put(R.id.ic_router, 19);
        VIEW_INDEXES.put(R.id.ipTvPremium, 20);
        VIEW_INDEXES.put(R.id.layout, 21);
        VIEW_INDEXES.put(R.id.lotte_iap_btn, 22);
        VIEW_INDEXES.put(R.id.mid, 23);
        VIEW_INDEXES.put(R.id.remote, 24);
        VIEW_INDEXES.put(R.id.screenMirroring, 25);
        VIEW_INDEXES.put(R.id.txtTimeFree, 26);
        VIEW_INDEXES.put(R.id.txt_des, 27);
        VIEW_INDEXES.put(R.id.txt_name_device_connected, 28);
        VIEW_INDEXES.put(R.id.web, 29);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 30, null, VIEW_INDEXES));
    }

    private FragmentHomeBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.a = (AppCompatTextView) bindings[1];
        this.bgCast = (AppCompatImageView) bindings[2];
        this.bgIpTv = (AppCompatImageView) bindings[3];
        this.bgMusic = (AppCompatImageView) bindings[4];
        this.bgPhoto = (AppCompatImageView) bindings[5];
        this.bgScreenMirror = (AppCompatImageView) bindings[6];
        this.bgVideo = (AppCompatImageView) bindings[7];
        this.bgWeb = (AppCompatImageView) bindings[8];
        this.btnIptv = (FrameLayout) bindings[9];
        this.btnPro = (AppCompatImageView) bindings[10];
        this.btnScreenMirroring = (FrameLayout) bindings[11];
        this.btnCast = (ConstraintLayout) bindings[12];
        this.btnConnect = (AppCompatTextView) bindings[13];
        this.btnMusic = (FrameLayout) bindings[14];
        this.btnPhoto = (FrameLayout) bindings[15];
        this.btnVideo = (FrameLayout) bindings[16];
        this.btnWeb = (FrameLayout) bindings[17];
        this.icCast = (AppCompatImageView) bindings[18];
        this.icRouter = (AppCompatImageView) bindings[19];
        this.ipTvPremium = (AppCompatTextView) bindings[20];
        this.layout = (NestedScrollView) bindings[21];
        this.lotteIapBtn = (LottieAnimationView) bindings[22];
        this.mid = (Guideline) bindings[23];
        this.remote = (AppCompatTextView) bindings[24];
        this.screenMirroring = (AppCompatTextView) bindings[25];
        this.txtTimeFree = (AppCompatTextView) bindings[26];
        this.txtDes = (AppCompatTextView) bindings[27];
        this.txtNameDeviceConnected = (AppCompatTextView) bindings[28];
        this.web = (AppCompatTextView) bindings[29];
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
