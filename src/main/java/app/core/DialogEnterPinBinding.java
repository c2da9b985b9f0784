package app.core;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/dialog_enter_pin.xml.
 */
public class DialogEnterPinBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnCancel;
    @NonNull
    public final AppCompatTextView btnOk;
    @NonNull
    public final AppCompatEditText firstDigit;
    @NonNull
    public final AppCompatEditText fourthDigit;
    @NonNull
    public final AppCompatEditText secondDigit;
    @NonNull
    public final AppCompatEditText thirdDigit;
    @NonNull
    public final AppCompatTextView txtTitle;

    /** Views looked up by id; slot 0 is the root, tagged "layout/dialog_enter_pin_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_cancel, 1);
        VIEW_INDEXES.put(R.id.btn_ok, 2);
        VIEW_INDEXES.put(R.id.first_digit, 3);
        VIEW_INDEXES.put(R.id.fourth_digit, 4);
        VIEW_INDEXES.put(R.id.second_digit, 5);
        VIEW_INDEXES.put(R.id.third_digit, 6);
        VIEW_INDEXES.put(R.id.txt_title, 7);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public DialogEnterPinBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 8, null, VIEW_INDEXES));
    }

    private DialogEnterPinBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnCancel = (AppCompatTextView) bindings[1];
        this.btnOk = (AppCompatTextView) bindings[2];
        this.firstDigit = (AppCompatEditText) bindings[3];
        this.fourthDigit = (AppCompatEditText) bindings[4];
        this.secondDigit = (AppCompatEditText) bindings[5];
        this.thirdDigit = (AppCompatEditText) bindings[6];
        this.txtTitle = (AppCompatTextView) bindings[7];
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
