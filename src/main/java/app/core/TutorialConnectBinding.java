package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/layout_tutorial_connect.xml.
 */
public class TutorialConnectBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnContinue;
    @NonNull
    public final AppCompatTextView actionButton;
    @NonNull
    public final AppCompatTextView btnSetting;
    @NonNull
    public final AppCompatTextView desWifi;
    @NonNull
    public final AppCompatImageView faq;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final View overlayView;
    @NonNull
    public final View stepIndicator1;
    @NonNull
    public final View stepIndicator2;
    @NonNull
    public final View stepIndicator3;
    @NonNull
    public final ViewPager2 viewPager;

    /** Views looked up by id; slot 0 is the root, tagged "layout/layout_tutorial_connect_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_continue, 1);
        VIEW_INDEXES.put(R.id.btn_setting, 2);
        VIEW_INDEXES.put(R.id.des_wifi, 3);
        VIEW_INDEXES.put(R.id.faq, 4);
        VIEW_INDEXES.put(R.id.layout_header, 5);
        VIEW_INDEXES.put(R.id.overlay_view, 6);
        VIEW_INDEXES.put(R.id.step_indicator_1, 7);
        VIEW_INDEXES.put(R.id.step_indicator_2, 8);
        VIEW_INDEXES.put(R.id.step_indicator_3, 9);
        VIEW_INDEXES.put(R.id.view_pager, 10);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public TutorialConnectBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 11, null, VIEW_INDEXES));
    }

    private TutorialConnectBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnContinue = (AppCompatTextView) bindings[1];
        this.actionButton = (AppCompatTextView) bindings[1];
        this.btnSetting = (AppCompatTextView) bindings[2];
        this.desWifi = (AppCompatTextView) bindings[3];
        this.faq = (AppCompatImageView) bindings[4];
        this.layoutHeader = (ConstraintLayout) bindings[5];
        this.overlayView = (View) bindings[6];
        this.stepIndicator1 = (View) bindings[7];
        this.stepIndicator2 = (View) bindings[8];
        this.stepIndicator3 = (View) bindings[9];
        this.viewPager = (ViewPager2) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TutorialConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return new TutorialConnectBinding(inflater.inflate(R.layout.layout_tutorial_connect, null, false));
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
