package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

/**
 * Binding for res/layout/activity_ai_chat.xml.
 */
public class ActivityAiChatBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView btnConnectInternet;
    @NonNull
    public final FrameLayout btnSend;
    @NonNull
    public final FrameLayout sendButton;
    @NonNull
    public final AppCompatEditText edtMessage;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final AppCompatImageView icBack;
    @NonNull
    public final ConstraintLayout layoutInput;
    @NonNull
    public final ConstraintLayout inputLayout;
    @NonNull
    public final ConstraintLayout layoutNoInternet;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final RecyclerView rvChat;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView rvSuggestion;
    @NonNull
    public final RecyclerView suggestionList;
    @NonNull
    public final View viewBottom;

    /** Views looked up by id; slot 0 is the root, tagged "layout/activity_ai_chat_0". */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.btn_connect_internet, 1);
        VIEW_INDEXES.put(R.id.btn_send, 2);
        VIEW_INDEXES.put(R.id.edt_message, 3);
        VIEW_INDEXES.put(R.id.ic_back, 4);
        VIEW_INDEXES.put(R.id.layout_input, 5);
        VIEW_INDEXES.put(R.id.layout_no_internet, 6);
        VIEW_INDEXES.put(R.id.progress_view, 7);
        VIEW_INDEXES.put(R.id.rv_chat, 8);
        VIEW_INDEXES.put(R.id.rv_suggestion, 9);
        VIEW_INDEXES.put(R.id.view_bottom, 10);
    }

    /** Non-zero while bindings are pending; this layout binds no variables. */
    public long dirtyFlags = -1L;

    public ActivityAiChatBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 11, null, VIEW_INDEXES));
    }

    private ActivityAiChatBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.rootView = (ConstraintLayout) bindings[0];
        this.btnConnectInternet = (AppCompatTextView) bindings[1];
        this.btnSend = (FrameLayout) bindings[2];
        this.sendButton = (FrameLayout) bindings[2];
        this.edtMessage = (AppCompatEditText) bindings[3];
        this.inputField = (AppCompatEditText) bindings[3];
        this.icBack = (AppCompatImageView) bindings[4];
        this.layoutInput = (ConstraintLayout) bindings[5];
        this.inputLayout = (ConstraintLayout) bindings[5];
        this.layoutNoInternet = (ConstraintLayout) bindings[6];
        this.progressView = (ProgressBar) bindings[7];
        this.rvChat = (RecyclerView) bindings[8];
        this.messageList = (RecyclerView) bindings[8];
        this.recyclerView = (RecyclerView) bindings[8];
        this.rvSuggestion = (RecyclerView) bindings[9];
        this.suggestionList = (RecyclerView) bindings[9];
        this.viewBottom = (View) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityAiChatBinding(inflater.inflate(R.layout.activity_ai_chat, null, false));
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
