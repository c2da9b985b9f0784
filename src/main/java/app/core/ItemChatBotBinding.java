package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/item_chat_bot.xml.
 */
public class ItemChatBotBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnHelpful;
    @NonNull
    public final LinearLayout btnNotHelpful;
    @NonNull
    public final AppCompatTextView btnSendSupport;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout layoutFeedbackQuestion;
    @NonNull
    public final LinearLayout layoutFeedbackThankYou;
    @NonNull
    public final View lineSupport;
    @NonNull
    public final View lineFeedbackDivider;
    @NonNull
    public final AppCompatTextView tvFeedbackTitle;
    @NonNull
    public final AppCompatTextView tvMessageBot;
    @NonNull
    public final View viewFake;

    /** Views looked up by id; slot 0 is the root, tagged "layout/item_chat_bot_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_helpful, 1);
        VIEW_INDEXES.put(R.id.btn_not_helpful, 2);
        VIEW_INDEXES.put(R.id.btn_send_support, 3);
        VIEW_INDEXES.put(R.id.container, 4);
        VIEW_INDEXES.put(R.id.layout_feedback_question, 5);
        VIEW_INDEXES.put(R.id.layout_feedback_thank_you, 6);
        VIEW_INDEXES.put(R.id.lineSupport, 7);
        VIEW_INDEXES.put(R.id.line_feedback_divider, 8);
        VIEW_INDEXES.put(R.id.tv_feedback_title, 9);
        VIEW_INDEXES.put(R.id.tv_message_bot, 10);
        VIEW_INDEXES.put(R.id.view_fake, 11);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public ItemChatBotBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 12, null, VIEW_INDEXES));
    }

    private ItemChatBotBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.btnHelpful = (LinearLayout) bindings[1];
        this.btnNotHelpful = (LinearLayout) bindings[2];
        this.btnSendSupport = (AppCompatTextView) bindings[3];
        this.container = (LinearLayout) bindings[4];
        this.layoutFeedbackQuestion = (LinearLayout) bindings[5];
        this.layoutFeedbackThankYou = (LinearLayout) bindings[6];
        this.lineSupport = (View) bindings[7];
        this.lineFeedbackDivider = (View) bindings[8];
        this.tvFeedbackTitle = (AppCompatTextView) bindings[9];
        this.tvMessageBot = (AppCompatTextView) bindings[10];
        this.viewFake = (View) bindings[11];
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
