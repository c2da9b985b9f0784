/*
 * Data binding for a Wi-Fi tutorial layout whose only bound value is the tutorial image. The
 * constructors map the inflated views into an 11-slot array, pass the typed views to the base
 * class, then mark everything dirty and ask for a rebind. executeBindings later consumes
 * dirtyFlags and sets the image drawable.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class WifiTutorialBinding extends WifiTutorialBindingBase {
    /**
     * Maps view ids to array slots 2 through 10; the constructor reads slot 0 as the root layout
     * and slot 1 as the image.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the same lock that invalidateAll uses means a request
            // made in between stays pending for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 1 matters: when it is set, the image gets img_tutorial_connect_2.
        flags = (flags & 1L);
        int resId = 0;
        if (flags != 0) {
            resId = R.drawable.img_tutorial_connect_2;
        }
        if (flags != 0) {
            ViewUtils.setImageResource(this.tutorialImage, resId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.txtTitle, 2);
        sparseIntArray.put(R.id.des, 3);
        sparseIntArray.put(R.id.layoutWifiTutorial, 4);
        sparseIntArray.put(R.id.layoutFaq, 5);
        sparseIntArray.put(R.id.line1, 6);
        sparseIntArray.put(R.id._l1_1, 7);
        sparseIntArray.put(R.id._l2_1, 8);
        sparseIntArray.put(R.id.txt_step_1, 9);
        sparseIntArray.put(R.id.step2_1, 10);
    }

    public WifiTutorialBinding(View view) {
        this(view, mapBindings(null, view, 11, null, VIEW_IDS));
    }

    private WifiTutorialBinding(View view, Object[] objArr) {
        super(null, view, (AppCompatImageView) objArr[1], (ConstraintLayout) objArr[5], (Group) objArr[4],
                (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[9]);
        // Starts at -1 while construction runs, then narrows to bit 1 so that the first
        // executeBindings sets the image.
        this.dirtyFlags = -1L;
        this.tutorialImage.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
