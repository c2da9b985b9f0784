/*
 * Binds a connect dialog layout. The view tree is scanned into a six-slot array, and the slots go
 * to the base binding. Pending work is tracked in dirtyFlags under the instance lock. Construction
 * and invalidateAll set bit 0 and request a rebind, after which executeBindings sets the icon
 * image.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class CastConnectBinding extends ConnectDialogBinding {
    /**
     * Maps four view ids to slots 2 to 5 of the six-slot array built by mapBindings.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdIndex.put(R.id.btn_close, 2);
        viewIdIndex.put(R.id.txt_title, 3);
        viewIdIndex.put(R.id.txt_content, 4);
        viewIdIndex.put(R.id.txtConnect, 5);
    }
    public CastConnectBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdIndex));
    }
    private CastConnectBinding(View view, Object[] os) {
        super(null, view, (AppCompatImageView) os[2], (AppCompatImageView) os[1], (FrameLayout) os[0], (AppCompatTextView) os[5]);
        // All bits count as dirty during setup; the lock block below narrows this to bit 0 before
        // the first rebind request.
        this.dirtyFlags = -1;
        this.imgIcon.setTag(null);
        this.layoutRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change made during a
            // binding pass sets them again and is applied on the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int i2 = 0;
        // Bit 0 is the only flag this binding uses; when it is set, imgIcon gets
        // img_no_internet_chat.
        long j3 = j & 1;
        if (j3 != 0) {
            i2 = R.drawable.img_no_internet_chat;
        }
        if (j3 != 0) {
            CharUtils.setImageResource(this.imgIcon, i2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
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
        // No observed field is tracked, so a field change never triggers a rebind.
        return false;
    }
}
