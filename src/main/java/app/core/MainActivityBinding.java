/*
 * Data binding class for a layout with no variables or expressions. The views live in the
 * superclass, VIEW_INDEXES maps layout view ids to slot numbers, and dirtyFlags only records
 * whether a rebind is pending. invalidateAll raises that flag and asks for a rebind;
 * executeBindings has nothing to apply, so it just clears it.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class MainActivityBinding extends PaywallBindingBase {
    /**
     * Read and written only inside synchronized(this) here; nonzero means a rebind is pending.
     */
    public long dirtyFlags;
    /**
     * Filled once in the static initializer, with indexes 1 to 21, one per view id.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public MainActivityBinding(DataBindingComponent bindingComponent, View $root, ConstraintLayout layout,
                               ConstraintLayout llCastStatus, ConstraintLayout icRouter, ConstraintLayout btnScreenMirroring, FrameLayout bgScreenMirror,
                               ConstraintLayout screenMirroring, AppCompatImageView icCast, NestedScrollView btnMusic, LinearLayoutCompat icMusic,
                               LinearLayoutCompat btnVideo, ConstraintLayout icVideo, ConstraintLayout btnIptv, AppCompatTextView icIptv) {
        // Views are passed to the superclass unchanged and in the same order.
        super(
                bindingComponent, $root, layout, llCastStatus, icRouter, btnScreenMirroring, bgScreenMirror, screenMirroring, icCast,
                btnMusic, icMusic, btnVideo, icVideo, btnIptv, icIptv);
    }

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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag completes the pass;
            // hasPendingBindings then returns false until the next invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The flag is set under the lock before requestRebind, which runs outside it, so
            // hasPendingBindings already reports true once the rebind is requested.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returning false tells the binding framework the variable was not handled, whatever the id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever calls for a rebind.
        return false;
    }
}
