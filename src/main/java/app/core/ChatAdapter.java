/*
 * RecyclerView adapter for a chat list that maps each AnimationState item to one of seven view
 * types and creates and binds a matching holder for each. The view types are user message, bot
 * text, suggestions, loading, video, image and call-to-action. It keeps the attached RecyclerView
 * so it can read the list height and the heights of neighbouring rows, and those values size a
 * spacer view under the latest bot or loading item. Bot text that hasn't been shown yet fades in
 * word by word through a ValueAnimator. Listeners passed to the constructor reach holders when
 * they are created, and onViewRecycled stops running animations and tickers.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;

public final class ChatAdapter extends RecyclerView.Adapter {
    public final LifecycleOwner lifecycle;
    public final Applier videoClickListener;
    public final Applier ctaClickListener;
    public final Applier suggestionClickListener;
    public final ChatActionListener botPrimaryListener;
    public final ChatActionListener botSecondaryListener;
    public final ChatItemCallback botTextListener;
    public final Applier imageClickListener;
    public final ChatCallbacks chatListener;
    /**
     * AnimationState items in display order: the adapter position is the list index, and
     * getItemCount reports the list's size.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Set on attach and cleared on detach. While it is null, height reads give 0 and row lookups
     * give the 72dp fallback.
     */
    public RecyclerView recyclerView;

    public ChatAdapter(LifecycleOwner lifecycleOwner, Applier onVideoLeftClick, Applier onCtaClickListener, Applier onSuggestionClickListener, ChatActionListener onPrimaryActionClickListener, ChatActionListener onSecondaryActionClickListener, ChatItemCallback onTextActionClickListener, Applier onImageClickListener, ChatCallbacks chatListener) {
        super();
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycle");
        this.lifecycle = lifecycleOwner;
        this.videoClickListener = onVideoLeftClick;
        this.ctaClickListener = onCtaClickListener;
        this.suggestionClickListener = onSuggestionClickListener;
        this.botPrimaryListener = onPrimaryActionClickListener;
        this.botSecondaryListener = onSecondaryActionClickListener;
        this.botTextListener = onTextActionClickListener;
        this.imageClickListener = onImageClickListener;
        this.chatListener = chatListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {


        AnimationState animationState = (AnimationState) this.items.get(i);
        if (animationState.isUser) {
            return 1;
        }
        switch (animationState.type) {
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 2;
        }
    }

    /**
     * Returns the on-screen height of the nearest user row before position i, or 72dp in pixels
     * when there is none, when it isn't laid out, or when the adapter isn't attached. For example,
     * at density 2.0 the fallback is 144 px.
     */
    public final int getSpacingBefore(int i, float density) {
        int defaultHeight = (int) (72 * density);
        if (i < 0 || this.recyclerView == null) {
            return defaultHeight;
        }
        // take(i) keeps only the items before i, so the item being bound is never counted.
        List items = CollectionsKt.take(this.items, i);
        ListIterator listIterator = items.listIterator(items.size());
        int nextIndex = -1;
        while (true) {
            if (listIterator.hasPrevious()) {
                if (((AnimationState) listIterator.previous()).isUser) {
                    // After previous() returns an element, nextIndex() gives that element's own
                    // index, which is the adapter position of the user row.
                    nextIndex = listIterator.nextIndex();
                    break;
                }
            } else {
                break;
            }
        }
        if (nextIndex == -1) {
            return defaultHeight;
        }
        RecyclerView recyclerView = this.recyclerView;
        // Rows that are scrolled off or not yet laid out have no holder, and then the fallback
        // height applies.
        RecyclerView.ViewHolder userHolder = recyclerView.findViewHolderForAdapterPosition(nextIndex);
        if (userHolder != null) {
            View view = userHolder.itemView;
            if (view != null) {
                return view.getHeight();
            }
        }
        return defaultHeight;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder listItem, int i) {
        int height;

        AnimationState animationState = (AnimationState) this.items.get(i);

        RecyclerView recyclerView = this.recyclerView;
        // A height of 0, when detached, turns off every spacer branch below, because each of them
        // requires height > 0.
        height = recyclerView != null ? recyclerView.getHeight() : 0;
        // Computed for every holder type, but only the loading branch uses it.
        int spacingBefore = getSpacingBefore(i, listItem.itemView.getContext().getResources().getDisplayMetrics().density);
        if (listItem instanceof UserMessageHolder) {
            UserMessageHolder userMessageHolder = (UserMessageHolder) listItem;
            Intrinsics.checkNotNullParameter(animationState, "item");
            userMessageHolder.binding.tvMessageUser.setText(animationState.text);
            return;
        }
        if (listItem instanceof ChatMessageViewHolder) {
            ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) listItem;
            ChatItemBinding chatItemBinding = chatMessageViewHolder.binding;
            Intrinsics.checkNotNullParameter(animationState, "item");
            boolean showSupport = animationState.isLatest;
            // Cancelling any earlier animator stops a recycled holder from continuing to fade in
            // another item's text.
            ValueAnimator valueAnimator = chatMessageViewHolder.textAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            chatMessageViewHolder.textAnimator = null;
            View actionLayout = chatItemBinding.actionLayout;
            TextView tvContent = chatItemBinding.tvContent;
            View dummyView = chatItemBinding.dummyView;
            // Optional sections are reset on every bind.
            actionLayout.setVisibility(View.GONE);
            chatItemBinding.layoutSuggest.setVisibility(View.GONE);
            chatItemBinding.layoutSupport.setVisibility(View.GONE);
            // The spacer takes the item's own dummyHeight when it is positive; otherwise it takes
            // the full list height.
            if (showSupport && height > 0) {
                ViewGroup.LayoutParams layoutParams = dummyView.getLayoutParams();
                int dummyHeight = animationState.dummyHeight;
                layoutParams.height = dummyHeight <= 0 ? height : dummyHeight;
                dummyView.setVisibility(View.VISIBLE);
            } else {
                dummyView.setVisibility(View.GONE);
            }
            String string = animationState.text;
            // User items, non-text bot items and text that has already animated show the full text
            // at once, with no animation.
            if (animationState.isUser || animationState.type != 1 || animationState.animated) {
                tvContent.setText(string);
                chatMessageViewHolder.updateSupportVisibility(string);
                chatMessageViewHolder.bindFeedbackState(animationState);
                return;
            }
            // The item is marked before the animation starts, so any later bind of the same item
            // takes the instant path above.
            animationState.animated = true;
            View lineSupport = chatItemBinding.lineSupport;
            Intrinsics.checkNotNullExpressionValue(lineSupport, "lineSupport");
            // The support line and button stay hidden while words are fading in.
            ViewUtils.hide(lineSupport);
            AppCompatTextView btnSendSupport = chatItemBinding.btnSendSupport;
            Intrinsics.checkNotNullExpressionValue(btnSendSupport, "btnSendSupport");
            ViewUtils.hide(btnSendSupport);
            if (showSupport && height > 0) {
                // On this path the spacer uses the full list height and ignores dummyHeight.
                dummyView.getLayoutParams().height = height;
                dummyView.setVisibility(View.VISIBLE);
            }
            // Word ranges (start, end) that fade in one after another
            ArrayList spans = new ArrayList();
            int length = string.length();
            boolean inWord = false;
            int wordStart = 0;
            // Collects [start, end) ranges of runs of non-whitespace characters. For example, "hi
            // there" gives (0,2) and (4,9).
            for (int index = 0; index < length; index++) {
                if (CharsKt.isWhitespace(string.charAt(index))) {
                    if (inWord) {
                        spans.add(new Pair(Integer.valueOf(wordStart), Integer.valueOf(index)));
                        inWord = false;
                    }
                } else if (!inWord) {
                    wordStart = index;
                    inWord = true;
                }
            }
            // A word that runs to the end of the text has no closing whitespace, so it is closed
            // here.
            if (inWord) {
                spans.add(new Pair(Integer.valueOf(wordStart), Integer.valueOf(string.length())));
            }
            // Empty or whitespace-only text has nothing to fade: it is set directly and the spacer
            // is sized right away.
            if (spans.isEmpty()) {
                tvContent.setText(string);
                chatMessageViewHolder.updateSupportVisibility(string);
                RecyclerView recyclerView2 = chatMessageViewHolder.adapter.recyclerView;
                int height2 = recyclerView2 != null ? recyclerView2.getHeight() : 0;
                // If the row above can't be measured, 72dp is used as its height.
                int previousHeight = (int) (72 * chatItemBinding.root.getContext().getResources().getDisplayMetrics().density);
                int adapterPosition = chatMessageViewHolder.getBindingAdapterPosition();
                // A holder not bound to a position (-1) returns without sizing the spacer or
                // calling the completion callback.
                if (adapterPosition != -1) {
                    RecyclerView.ViewHolder previousHolder = null;
                    if (recyclerView2 != null) {
                        previousHolder = recyclerView2.findViewHolderForAdapterPosition(adapterPosition - 1);
                    }
                    if (previousHolder != null) {
                        View view = previousHolder.itemView;
                        if (view != null) {
                            previousHeight = view.getHeight();
                        }
                    }
                    int contentHeight = chatItemBinding.contentLayout.getHeight();
                    // The spacer fills whatever the list height leaves after the row above and
                    // this content. For example, list 1000, previous 200 and content 300 give a
                    // 500 px spacer; if the sum reaches 1000, the spacer is hidden and 0 is
                    // reported.
                    boolean fits = previousHeight + contentHeight < height2;
                    int fillHeight = fits ? (height2 - previousHeight) - contentHeight : 0;
                    if (fits) {
                        dummyView.getLayoutParams().height = fillHeight;
                        dummyView.setVisibility(View.VISIBLE);
                    } else {
                        dummyView.setVisibility(View.GONE);
                    }
                    chatMessageViewHolder.onAnimationComplete.onComplete(animationState, fits, fillHeight);
                    return;
                }
                return;
            }
            int spanCount = spans.size();
            // The total time is 100 ms per word plus 350 ms, clamped to between 600 and 6000 ms.
            // For example, 10 words give 1350 ms, 1 word gives 450 raised to 600, and 60 words
            // give 6350 lowered to 6000.
            long duration = RangesKt.coerceIn(spanCount * 100L + 350L, 600L, 6000L);
            int textColor = tvContent.getCurrentTextColor();
            // The red, green and blue channels of the current text color are passed to the fade
            // listener, which rebuilds the color for each word.
            int fade = Color.red(textColor);
            int green = Color.green(textColor);
            int blue = Color.blue(textColor);
            long[] startTimes = new long[spanCount];
            long[] endTimes = new long[spanCount];
            if (spanCount == 1) {
                // A single word fades over the whole duration.
                startTimes[0] = 0;
                endTimes[0] = duration;
            } else {
                // Each word fades over 350 ms, and start times are spread evenly so the last word
                // ends exactly at the duration. For example, 10 words give a 1350 ms duration, a
                // 1000 ms spread and a step of about 111.1 ms, so word 9 runs from 1000 to 1350
                // ms.
                long spread = duration - 350;
                if (spread < 0) {
                    spread = 0;
                }
                double stepSize = (double) spread / (spanCount - 1);
                for (int index = 0; index < spanCount; index++) {
                    long startTime = (long) (index * stepSize);
                    startTimes[index] = startTime;
                    endTimes[index] = 350 + startTime;
                }
            }
            // With a linear interpolator running from 0 to the duration, the animated value equals
            // the elapsed milliseconds and can be compared directly with the start and end times.
            ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, (float) duration);
            ChatAdapter adapter = chatMessageViewHolder.adapter;
            fadeAnimator.setDuration(duration);
            fadeAnimator.setInterpolator(new LinearInterpolator());
            fadeAnimator.addUpdateListener(new SpanFadeListener(spanCount, startTimes, spans, string, endTimes, fade, green, blue, chatMessageViewHolder, 0));
            // The end listener receives the holder, full text, adapter and item so it can finish
            // the row once the fade is over.
            fadeAnimator.addListener(new AnimatorEndListener(chatMessageViewHolder, string, adapter, animationState));
            fadeAnimator.start();
            // Kept on the holder so the next bind or onViewRecycled can cancel it.
            chatMessageViewHolder.textAnimator = fadeAnimator;
            return;
        }
        if (listItem instanceof SuggestionsHolder) {
            SuggestionsHolder suggestionsHolder = (SuggestionsHolder) listItem;
            TaggedHolder2 suggestionsBinding = suggestionsHolder.binding;
            Intrinsics.checkNotNullParameter(animationState, "item");
            List options = animationState.options;
            // Texts are set for the options present, and views without an option are hidden.
            // Click handlers for indexes 0–2 are attached in every case.
            AppCompatTextView[] suggestViews = {(AppCompatTextView) suggestionsBinding.second, (AppCompatTextView) suggestionsBinding.third, (AppCompatTextView) suggestionsBinding.fourth};
            for (int index = 0; index < suggestViews.length; index++) {
                boolean present = index < options.size();
                // A null text clears any option left over from an earlier bind.
                suggestViews[index].setText(present ? (CharSequence) options.get(index) : null);
                suggestViews[index].setVisibility(present ? View.VISIBLE : View.GONE);
            }
            ((AppCompatTextView) suggestionsBinding.second).setOnClickListener(new SuggestionClickHandler(suggestionsHolder, 0));
            ((AppCompatTextView) suggestionsBinding.third).setOnClickListener(new SuggestionClickHandler(suggestionsHolder, 1));
            ((AppCompatTextView) suggestionsBinding.fourth).setOnClickListener(new SuggestionClickHandler(suggestionsHolder, 2));
            return;
        }
        if (listItem instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) listItem;
            Handler handler = loadingHolder.handler;
            Intrinsics.checkNotNullParameter(animationState, "item");
            ItemChatLoadingBinding loadingBinding = loadingHolder.binding;
            LottieAnimationView loadingView = loadingBinding.loadingView;
            View dummyView2 = loadingBinding.dummyView;
            loadingView.playAnimation();
            // The spacer is shown at once, but it is sized in a posted runnable that receives the
            // list height and the height of the nearest user row.
            if (animationState.isLatest && height > 0) {
                dummyView2.setVisibility(View.VISIBLE);
                loadingBinding.root.post(new LoadingAnimationRunnable(loadingHolder, height, spacingBefore));
            } else {
                dummyView2.setVisibility(View.GONE);
            }
            // The ticker is reset: the count goes to zero, any pending tick and animator are
            // stopped, and then a new ticker is posted. A rebind therefore never leaves two
            // tickers running on one holder.
            loadingHolder.tickCount = 0;
            Runnable taskRunnable = loadingHolder.tickRunnable;
            if (taskRunnable != null) {
                handler.removeCallbacks(taskRunnable);
            }
            loadingHolder.tickRunnable = null;
            ValueAnimator valueAnimator2 = loadingHolder.animator;
            if (valueAnimator2 != null) {
                valueAnimator2.cancel();
            }
            loadingHolder.animator = null;
            LoadingTicker taskRunnable1 = new LoadingTicker(loadingHolder);
            loadingHolder.tickRunnable = taskRunnable1;
            handler.post(taskRunnable1);
            return;
        }
        if (listItem instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) listItem;
            TaggedHolder2 videoBinding = videoHolder.binding;
            Intrinsics.checkNotNullParameter(animationState, "item");
            String videoId = animationState.videoId;
            // Items without a video id fall back to a fixed id.
            if (videoId == null) {
                videoId = "dDIXDp64cK8";
            }
            View touchOverlay = (View) videoBinding.fourth;
            AppCompatImageView thumbnail = (AppCompatImageView) videoBinding.third;
            ViewUtils.setOnClick(touchOverlay, new UiActionHandler(4, videoHolder, videoId));
            ((FrameLayout) videoBinding.second).setVisibility(View.GONE);
            thumbnail.setVisibility(View.VISIBLE);
            // The thumbnail address is built from the video id, so it always matches the clip that
            // the overlay click opens.
            String thumbnailUrl = "https://img.youtube.com/vi/".concat(videoId).concat("/hqdefault.jpg");
            ViewUtils.loadImage(thumbnail, thumbnailUrl);
            return;
        }
        if (listItem instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) listItem;
            Intrinsics.checkNotNullParameter(animationState, "item");
            TaggedHolder taggedHolder = imageViewHolder.binding;
            AppCompatImageView ivImage = (AppCompatImageView) taggedHolder.second;
            ViewUtils.loadImage(ivImage, animationState.imageUrl);
            ConstraintLayout root = (ConstraintLayout) taggedHolder.first;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // The whole row is clickable, and the handler receives both the item and the holder.
            ViewUtils.setOnClick(root, new UiActionHandler(3, animationState, imageViewHolder));
            return;
        }
        if (listItem instanceof CtaHolder) {
            CtaHolder ctaHolder = (CtaHolder) listItem;
            Intrinsics.checkNotNullParameter(animationState, "item");
            ItemChatCtaBinding itemChatCtaBinding = ctaHolder.binding;
            AppCompatTextView appCompatTextView = (AppCompatTextView) itemChatCtaBinding.btnCta;
            appCompatTextView.setText(animationState.ctaText);
            // The button text and its click handler both come from the bound item.
            ViewUtils.setOnClick(appCompatTextView, new UiActionHandler(2, ctaHolder, animationState));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (i) {
            case 1:
                View userView = inflater.inflate(R.layout.item_chat_user, parent, false);
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(userView, R.id.tv_message_user);
                if (appCompatTextView != null) {
                    FrameLayout frameLayout = (FrameLayout) userView;
                    ItemChatUserBinding itemChatUserBinding = new ItemChatUserBinding(frameLayout, appCompatTextView, 0);
                    return new UserMessageHolder(itemChatUserBinding);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(userView.getResources().getResourceName(R.id.tv_message_user)));
            case 2:

                int botMarker = ChatItemBinding.initMarker;
                ChatItemBinding chatItemBinding = (ChatItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_chat_bot, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(chatItemBinding, "inflate(...)");
                TaskDispatcher taskDispatcher = new TaskDispatcher(8, this);
                ChatActionListener primaryListener = this.botPrimaryListener;
                ChatActionListener secondaryListener = this.botSecondaryListener;
                ChatItemCallback textListener = this.botTextListener;
                ChatCallbacks chatCallback = this.chatListener;
                return new ChatMessageViewHolder(this, chatItemBinding, primaryListener, secondaryListener, textListener, chatCallback, taskDispatcher);
            case 3:
                View suggestionsView = inflater.inflate(R.layout.item_chat_suggestions, parent, false);
                // This holds the ID currently being checked, so the exception names the first
                // child view that is absent.
                int missingSuggestionId = R.id.layout_suggestions_container;
                if (((LinearLayout) ViewBindings.findChildViewById(suggestionsView, R.id.layout_suggestions_container)) != null) {
                    missingSuggestionId = R.id.tv_suggest_1;
                    AppCompatTextView tvSuggest1 = (AppCompatTextView) ViewBindings.findChildViewById(suggestionsView, R.id.tv_suggest_1);
                    if (tvSuggest1 != null) {
                        missingSuggestionId = R.id.tv_suggest_2;
                        AppCompatTextView tvSuggest2 = (AppCompatTextView) ViewBindings.findChildViewById(suggestionsView, R.id.tv_suggest_2);
                        if (tvSuggest2 != null) {
                            missingSuggestionId = R.id.tv_suggest_3;
                            AppCompatTextView tvSuggest3 = (AppCompatTextView) ViewBindings.findChildViewById(suggestionsView, R.id.tv_suggest_3);
                            if (tvSuggest3 != null) {
                                ConstraintLayout root = (ConstraintLayout) suggestionsView;
                                return new SuggestionsHolder(new TaggedHolder2(root, tvSuggest1, tvSuggest2, tvSuggest3, 10, false), this.suggestionClickListener);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(suggestionsView.getResources().getResourceName(missingSuggestionId)));
            case 4:

                int loadingMarker = ItemChatLoadingBinding.initMarker;
                ItemChatLoadingBinding itemChatLoadingBinding = (ItemChatLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.item_chat_loading, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(itemChatLoadingBinding, "inflate(...)");
                return new LoadingHolder(itemChatLoadingBinding);
            case 5:
                View videoView = inflater.inflate(R.layout.item_chat_tutorial_video, parent, false);
                int missingVideoId = R.id.card_video;
                if (((CardView) ViewBindings.findChildViewById(videoView, R.id.card_video)) != null) {
                    missingVideoId = R.id.iv_avatar;
                    if (((AppCompatImageView) ViewBindings.findChildViewById(videoView, R.id.iv_avatar)) != null) {
                        missingVideoId = R.id.player_container;
                        FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(videoView, R.id.player_container);
                        if (playerContainer != null) {
                            missingVideoId = R.id.thumbnail;
                            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(videoView, R.id.thumbnail);
                            if (thumbnail != null) {
                                missingVideoId = R.id.video_touch_overlay;
                                View touchOverlay = ViewBindings.findChildViewById(videoView, R.id.video_touch_overlay);
                                if (touchOverlay != null) {
                                    ConstraintLayout root2 = (ConstraintLayout) videoView;
                                    return new VideoHolder(new TaggedHolder2(root2, playerContainer, thumbnail, touchOverlay, 11, false), this.lifecycle, this.videoClickListener);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(videoView.getResources().getResourceName(missingVideoId)));
            case 6:
                View imageView = inflater.inflate(R.layout.item_chat_image, parent, false);
                int missingImageId = R.id.card_image;
                if (((CardView) ViewBindings.findChildViewById(imageView, R.id.card_image)) != null) {
                    missingImageId = R.id.iv_avatar;
                    if (((AppCompatImageView) ViewBindings.findChildViewById(imageView, R.id.iv_avatar)) != null) {
                        missingImageId = R.id.iv_image;
                        AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(imageView, R.id.iv_image);
                        if (ivImage != null) {

                            ConstraintLayout root3 = (ConstraintLayout) imageView;
                            // The image listener is cast to AiChatClickHandler here, so a listener
                            // of any other class fails with a ClassCastException when this type is
                            // first created.
                            return new ImageViewHolder(new TaggedHolder(28, root3, ivImage), (AiChatClickHandler) this.imageClickListener);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(imageView.getResources().getResourceName(missingImageId)));
            case 7:
                View ctaView = inflater.inflate(R.layout.item_chat_cta, parent, false);
                AppCompatTextView btnCta = (AppCompatTextView) ViewBindings.findChildViewById(ctaView, R.id.btn_cta);
                if (btnCta != null) {
                    if (((AppCompatImageView) ViewBindings.findChildViewById(ctaView, R.id.iv_avatar)) != null) {
                        Object ctaMarker = ItemChatCtaBinding.initMarker;
                        ConstraintLayout root4 = (ConstraintLayout) ctaView;
                        ItemChatCtaBinding itemChatCtaBinding = new ItemChatCtaBinding(root4, btnCta, false);
                        return new CtaHolder(itemChatCtaBinding, this.ctaClickListener);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(ctaView.getResources().getResourceName(R.id.iv_avatar)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(ctaView.getResources().getResourceName(R.id.btn_cta)));
            default:
                // Any type outside 1 to 7 is rejected.
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView rv) {
        this.recyclerView = null;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof LoadingHolder) {
            LoadingHolder loadingHolder = (LoadingHolder) holder;
            LottieAnimationView loadingView = loadingHolder.binding.loadingView;
            loadingView.cancelAnimation();
            Runnable taskRunnable = loadingHolder.tickRunnable;
            if (taskRunnable != null) {
                loadingHolder.handler.removeCallbacks(taskRunnable);
            }
            loadingHolder.tickRunnable = null;
            ValueAnimator valueAnimator = loadingHolder.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            loadingHolder.animator = null;
            return;
        }
        if (holder instanceof VideoHolder) {
            return;
        }
        if (holder instanceof ChatMessageViewHolder) {
            ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) holder;
            ValueAnimator valueAnimator2 = chatMessageViewHolder.textAnimator;
            if (valueAnimator2 != null) {
                valueAnimator2.cancel();
            }
            chatMessageViewHolder.textAnimator = null;
        }
    }
}
