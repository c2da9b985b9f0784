/*
 * Data binding for the settings screen. It looks up the layout's views by id into a 32-slot array,
 * hands them to BaseBinding, and keeps a dirty flag whose only job is to make executeBindings set
 * the mascot image. The constructor registers the binding on the root view and marks it dirty,
 * invalidateAll marks it again, and executeBindings reads and clears the flags under the same
 * lock. The layout has no variables or observed fields, so setVariable and onFieldChange always
 * return false.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.obrinex.ads.listapplite.EcoListAppLiteView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class SettingBinding extends BaseBinding {
    /**
     * All bits are set until the constructor reduces the value to 1, and bit 1 is the only bit
     * executeBindings reads.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    // Map để lưu trữ các view cần sử dụng
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // These slot numbers must match the indices the private constructor reads and casts, for
        // example imgBack goes to slot 4 as an AppCompatImageView. Slots 0 and 1 are not listed
        // here, yet the constructor reads views[0] as the root FrameLayout and views[1] as an
        // image view.
        viewIndexMap.put(R.id.layout, 2);
        viewIndexMap.put(R.id.root_view, 3);
        viewIndexMap.put(R.id.imgBack, 4);
        viewIndexMap.put(R.id.tvSettings, 5);
        viewIndexMap.put(R.id.btnCast, 6);
        viewIndexMap.put(R.id.groupHeader, 7);
        viewIndexMap.put(R.id.img_banner, 8);
        viewIndexMap.put(R.id.lotte_iap_btn, 9);
        viewIndexMap.put(R.id.txtContactUs, 10);
        viewIndexMap.put(R.id.btnFeedback, 11);
        viewIndexMap.put(R.id.bgFeedback, 12);
        viewIndexMap.put(R.id.txtChangeIcon, 13);
        viewIndexMap.put(R.id.btnFAQs, 14);
        viewIndexMap.put(R.id.bgFaq, 15);
        viewIndexMap.put(R.id.txtFAQ, 16);
        viewIndexMap.put(R.id.txtInformation, 17);
        viewIndexMap.put(R.id.bgInfro, 18);
        viewIndexMap.put(R.id.layout_inf, 19);
        viewIndexMap.put(R.id.panpage, 20);
        viewIndexMap.put(R.id.share, 21);
        viewIndexMap.put(R.id.privacy_policy, 22);
        viewIndexMap.put(R.id.cmp, 23);
        viewIndexMap.put(R.id.aboutUs, 24);
        viewIndexMap.put(R.id.more_app, 25);
        viewIndexMap.put(R.id.ic_more_app, 26);
        viewIndexMap.put(R.id.txt_more_app, 27);
        viewIndexMap.put(R.id.listAppLite, 28);
        viewIndexMap.put(R.id.txtVersion, 29);
        viewIndexMap.put(R.id.mid, 30);
        viewIndexMap.put(R.id.layoutChatAi, 31);
    }

    public SettingBinding(View rootView) {
        // 32 is the size of the views array, one more than the highest slot, 31.
        this(rootView, mapBindings(null, rootView, 32, null, viewIndexMap));
    }

    private SettingBinding(View rootView, Object[] views) {
        // The argument order is fixed by BaseBinding's constructor, and each cast must match the
        // view type found at that slot, or construction throws ClassCastException.
        super(null, rootView,
                (LinearLayout) views[24],
                (AppCompatImageView) views[18],
                (AppCompatImageView) views[6],
                (FrameLayout) views[14],
                (FrameLayout) views[11],
                (LinearLayout) views[23],
                (Group) views[7],
                (AppCompatImageView) views[4],
                (AppCompatImageView) views[8],
                (AppCompatImageView) views[1],
                (NestedScrollView) views[2],
                (FrameLayout) views[31],
                (EcoListAppLiteView) views[28],
                (LinearLayout) views[25],
                (LinearLayout) views[20],
                (LinearLayout) views[22],
                (ConstraintLayout) views[3],
                (LinearLayout) views[21],
                (AppCompatTextView) views[13],
                (AppCompatTextView) views[16],
                (AppCompatTextView) views[29]);

        this.imgMascot.setTag(null);
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);

        // Đăng ký binding vào view
        rootView.setTag(R.id.dataBinding, this);

        // Đánh dấu cần cập nhật UI
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind(); // Sau khi rootLayout đã được gán
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int img = 0;
        // Copying and clearing under the lock means that a flag set by invalidateAll while
        // bindings are being applied is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 1 is the only flag. When it is set, the mascot drawable is chosen and applied;
        // otherwise img stays 0 and the image is left alone.
        if ((dirtyFlags & 1) != 0) {
            img = R.drawable.img_mascot_setting;
        }

        if ((dirtyFlags & 1) != 0) {
            ViewUtils.setImageResource(imgMascot, img);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and true again after each
            // invalidateAll.
            return this.dirtyFlags != 0;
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
        // No observable fields are bound, so a field change never causes a rebind.
        return false;
    }
}
