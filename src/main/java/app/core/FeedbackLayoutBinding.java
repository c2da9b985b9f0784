/*
 * Binds the inflated feedback chat item layout to typed view references and sets the avatar image
 * on the first binding pass. A dirty-flag word guarded by the instance lock tracks pending work.
 * Construction and invalidateAll set it and request a rebind, and executeBindings clears it before
 * applying changes.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class FeedbackLayoutBinding extends ChatItemBinding {

    /**
     * Maps view ids to their slots in the bindings array. Slots 0 and 1, read below as the root
     * and the avatar, are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.container, 2);
        sViewsWithIds.put(R.id.tv_message_bot, 3);
        sViewsWithIds.put(R.id.lineSupport, 4);
        sViewsWithIds.put(R.id.btn_send_support, 5);
        sViewsWithIds.put(R.id.line_feedback_divider, 6);
        sViewsWithIds.put(R.id.layout_feedback_question, 7);
        sViewsWithIds.put(R.id.tv_feedback_title, 8);
        sViewsWithIds.put(R.id.btn_helpful, 9);
        sViewsWithIds.put(R.id.btn_not_helpful, 10);
        sViewsWithIds.put(R.id.layout_feedback_thank_you, 11);
        sViewsWithIds.put(R.id.view_fake, 12);
    }

    public FeedbackLayoutBinding(View view) {
        // Thirteen slots cover indexes 0 to 12, all of which the private constructor reads.
        this(view, mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private FeedbackLayoutBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[9], (LinearLayout) bindings[10], (AppCompatTextView) bindings[5], (LinearLayout) bindings[2], (AppCompatImageView) bindings[1], (LinearLayout) bindings[7], (LinearLayout) bindings[11], (View) bindings[6], (View) bindings[4], (AppCompatTextView) bindings[3], (View) bindings[12]);
        this.mDirtyFlags = -1L;
        this.imageAvatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the view with this binding links the binding to its view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the avatar image as pending, so the requested rebind sets it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so changes made during binding wait
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1) != 0) {
            AppCompatImageView imageView = this.imageAvatar;
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.img_avt_ai_chat));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
