package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/fragment_tutorial_connect_2.xml.
 */
public class FragmentTutorialConnect2Binding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView L11;
    @NonNull
    public final AppCompatImageView L21;
    @NonNull
    public final AppCompatTextView des;
    @NonNull
    public final ConstraintLayout layoutFaq;
    @NonNull
    public final Group layoutWifiTutorial;
    @NonNull
    public final AppCompatImageView line1;
    @NonNull
    public final AppCompatTextView step21;
    @NonNull
    public final AppCompatTextView txtTitle;
    @NonNull
    public final AppCompatTextView txtStep1;

    /** Views looked up by id; slot 0 is the root, tagged "layout/fragment_tutorial_connect_2_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id._l1_1, 1);
        VIEW_INDEXES.put(R.id._l2_1, 2);
        VIEW_INDEXES.put(R.id.des, 3);
        VIEW_INDEXES.put(R.id.layoutFaq, 4);
        VIEW_INDEXES.put(R.id.layoutWifiTutorial, 5);
        VIEW_INDEXES.put(R.id.line1, 6);
        VIEW_INDEXES.put(R.id.step2_1, 7);
        VIEW_INDEXES.put(R.id.txtTitle, 8);
        VIEW_INDEXES.put(R.id.txt_step_1, 9);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public FragmentTutorialConnect2Binding(@NonNull View root) {
        this(root, mapBindings(null, root, 10, null, VIEW_INDEXES));
    }

    private FragmentTutorialConnect2Binding(View root, Object[] bindings) {
        super(null, root, 0);
        this.L11 = (AppCompatImageView) bindings[1];
        this.L21 = (AppCompatImageView) bindings[2];
        this.des = (AppCompatTextView) bindings[3];
        this.layoutFaq = (ConstraintLayout) bindings[4];
        this.layoutWifiTutorial = (Group) bindings[5];
        this.line1 = (AppCompatImageView) bindings[6];
        this.step21 = (AppCompatTextView) bindings[7];
        this.txtTitle = (AppCompatTextView) bindings[8];
        this.txtStep1 = (AppCompatTextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentTutorialConnect2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return new FragmentTutorialConnect2Binding(inflater.inflate(R.layout.fragment_tutorial_connect_2, parent, false));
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
