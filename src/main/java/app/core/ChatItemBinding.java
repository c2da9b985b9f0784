package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of res/layout/item_chat_bot.xml (one bot message with its support and
 * feedback rows). FeedbackLayoutBinding fills the views. The callers read several views under
 * two names (ChatAdapter, ChatMessageViewHolder and AnimatorEndListener each name them their own
 * way); both names hold the same view.
 */
public abstract class ChatItemBinding extends ViewDataBinding {
    /**
     * Assigned only in the static initializer, always 0; read before inflating to load the class.
     */
    public static final int initMarker;

    public final View root;
    public final View rootLayout;
    public final LinearLayout btnRateUp;
    public final LinearLayout btnRateDown;
    public final AppCompatTextView btnSendSupport;
    public final LinearLayout contentLayout;
    public final LinearLayout messageContainer;
    public final AppCompatImageView imageAvatar;
    public final LinearLayout llRate;
    public final LinearLayout layoutSuggest;
    public final LinearLayout llRated;
    public final LinearLayout layoutSupport;
    public final View btnLike;
    public final View actionLayout;
    public final View lineSupport;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView messageText;
    public final View dummyView;
    public final View bottomSpacer;

    static {
        initMarker = 0;
    }

    public ChatItemBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout btnHelpful, LinearLayout btnNotHelpful, AppCompatTextView btnSendSupport, LinearLayout container, AppCompatImageView imageAvatar, LinearLayout layoutFeedbackQuestion, LinearLayout layoutFeedbackThankYou, View lineFeedbackDivider, View lineSupport, AppCompatTextView tvMessageBot, View viewFake) {
        super(dataBindingComponent, view, 0);
        this.root = view;
        this.rootLayout = view;
        this.btnRateUp = btnHelpful;
        this.btnRateDown = btnNotHelpful;
        this.btnSendSupport = btnSendSupport;
        this.contentLayout = container;
        this.messageContainer = container;
        this.imageAvatar = imageAvatar;
        this.llRate = layoutFeedbackQuestion;
        this.layoutSuggest = layoutFeedbackQuestion;
        this.llRated = layoutFeedbackThankYou;
        this.layoutSupport = layoutFeedbackThankYou;
        this.btnLike = lineFeedbackDivider;
        this.actionLayout = lineFeedbackDivider;
        this.lineSupport = lineSupport;
        this.tvContent = tvMessageBot;
        this.messageText = tvMessageBot;
        this.dummyView = viewFake;
        this.bottomSpacer = viewFake;
    }
}
