/*
 * Drives a chat assistant screen. It fills an AssistantViewModel's item and log state flows, shows
 * them in two recycler views, and swaps the chat views for an offline layout depending on
 * connectivity. setupListeners reads the launch extras. It then restores an earlier ChatSession if
 * that session has items, or else builds welcome items keyed by the screen name. For a fresh
 * session it may also send an opening prompt, using sendMessage when offline and sendInput when
 * online. setupViews and setupData wire the clicks, the back callback, the layout managers, insets
 * handling and a lifecycle-scoped coroutine, while onTimerTick and onStopRequested react to
 * offline recovery and exit requests.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat;

import androidx.activity.result.contract.ActivityResultContracts;
import app.core.AiChatClickHandler;
import app.core.Analytics;
import app.core.AnimationState;
import app.core.AdCache;
import app.core.AssistantViewModel;
import app.core.BackPressCallback;
import app.core.BaseCastActivity;
import app.core.ActivityAiChatBinding;
import app.core.ChangeType;
import app.core.ChatActionListener;
import app.core.ChatAdapter;
import app.core.ChatCallbacks;
import app.core.ChatItemCallback;
import app.core.ChatSession;
import app.core.ProbeCoroutine;
import app.core.ReviewAdapter;
import app.core.AiChatContinuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import androidx.core.view.ViewCompat;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.core.ExitDialog;
import app.core.InputWatcher;
import app.core.InsetsListener;
import app.core.LayoutListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.core.LoadingState;
import app.core.NetworkChecker;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import app.core.SharedInstance;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBinding;
import app.core.ViewModelInitializer;
import app.core.ViewUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AiChatActivity extends BaseCastActivity {
    public static final int DEFAULT_VALUE;
    public ExitDialog exitDialog;
    /**
     * Kept as Object and cast back to Lazy in getViewModel. It is built with
     * LazyThreadSafetyMode.NONE, so the initializer runs on the first getValue without any
     * locking.
     */
    public final Object viewModelLazy;
    public boolean isActive;
    /**
     * Starts as "Setting" and is replaced in setupListeners by the EXTRA_ACTIVE_SCREEN extra. It
     * selects the welcome items and the opening prompt, and it is sent as the analytics parameter.
     */
    public String screenName;
    /**
     * Copied from the EXTRA_IS_USER_DONT_FIND_TV extra. When true and the session is new, its
     * prompt takes precedence over the screen-based prompt.
     */
    public boolean isUserDontFindTv;
    /**
     * A synchronized lazy, so its initializer runs at most once even if several threads read it at
     * the same time.
     */
    public final Object chatLazy;
    public int counter;
    /**
     * Holds -1 until setupData stores the pixel size of the _32sdp dimension.
     */
    public int dimenSize;
    /**
     * The callback ignores every result, so launches through this launcher only start the target
     * activity.
     */
    public final ActivityResultLauncher resultLauncher;
    public final ChatAdapter messageAdapter;
    public final ReviewAdapter suggestionAdapter;
    /**
     * Registered with the back-press dispatcher in setupViews; handleBackPress switches it off for
     * a moment to let the press pass through.
     */
    public final BackPressCallback backPressedCallback;

    static {
        DEFAULT_VALUE = 0;
    }

    public AiChatActivity() {
        // The two lazies differ only in the initializer selector (1 or 0) and in their locking
        // mode; nothing is created until first access.
        this.viewModelLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new ViewModelInitializer(1, this)
        );
        this.chatLazy = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new ViewModelInitializer(0, this)
        );
        this.screenName = "Setting";
        this.isActive = true;
        this.dimenSize = -1;
        ActivityResultCallback callback = result -> { };
        // Registration happens during construction because registerForActivityResult must be
        // called before the activity reaches the STARTED state; a later call would throw.
        this.resultLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                callback
        );
        // Each handler pairs an integer selector with this activity. The adapter takes them by
        // position, so swapping two arguments changes which callback serves which chat action.
        AiChatClickHandler clickHandlerStart = new AiChatClickHandler(3, this);
        AiChatClickHandler clickHandlerDone = new AiChatClickHandler(4, this);
        AiChatClickHandler clickHandlerCancel = new AiChatClickHandler(5, this);
        ChatActionListener swipeListener = new ChatActionListener(2, this);
        ChatActionListener dragListener = new ChatActionListener(3, this);
        ChatItemCallback itemCallback = new ChatItemCallback(0, this);
        AiChatClickHandler clickHandlerError = new AiChatClickHandler(6, this);
        ChatCallbacks chatCallbacks = new ChatCallbacks(0, this);
        this.messageAdapter = new ChatAdapter(
                this,
                clickHandlerStart,
                clickHandlerDone,
                clickHandlerCancel,
                swipeListener,
                dragListener,
                itemCallback,
                clickHandlerError,
                chatCallbacks
        );
        // The suggestion chips get their own click handler (selector 7), separate from the message
        // adapter's callbacks.
        this.suggestionAdapter = new ReviewAdapter(
                new AiChatClickHandler(7, this)
        );
        this.backPressedCallback = new BackPressCallback(this, 0);
    }

    public final AssistantViewModel getViewModel() {
        return (AssistantViewModel) ((Lazy) this.viewModelLazy).getValue();
    }

    /**
     * Forwards a back press past this activity's own callback. Without the disable step,
     * onBackPressed would hand the press straight back to the same enabled callback. Re-enabling
     * it afterwards means the next press is intercepted again.
     */
    public final void handleBackPress() {
        this.backPressedCallback.setEnabled(false);
        this.getOnBackPressedDispatcher().onBackPressed();
        this.backPressedCallback.setEnabled(true);
    }

    /**
     * Reads the launch extras and fills the view model's state before any message is sent, then
     * logs the screen-open event and sets the offline layout from the current connectivity.
     */
    @Override
    public final void setupListeners() {
        Intent intent = this.getIntent();
        String str = intent.getStringExtra("EXTRA_ACTIVE_SCREEN");
        if (str == null) {
            // A missing extra falls back to "Setting". This also keeps the later string switch
            // from receiving null, which would throw.
            str = "Setting";
        }
        this.screenName = str;
        boolean isUserDontFindTvDefault = this.getIntent().getBooleanExtra(
                "EXTRA_IS_USER_DONT_FIND_TV",
                false
        );
        this.isUserDontFindTv = isUserDontFindTvDefault;
        // Taken before the view model is touched. Later it decides whether an opening prompt is
        // sent, so a restored session never gets a second prompt.
        boolean isEmpty = ChatSession.getItems().isEmpty();
        AssistantViewModel viewModel = this.getViewModel();
        String screenName = this.screenName;

        MutableStateFlow<List<String>> logState = viewModel.logState;
        MutableStateFlow<List<AnimationState>> itemsState = viewModel.itemsState;
        Context context = viewModel.application;

        // Set before the items are seeded, so the view model already knows the screen when the
        // flows change.
        viewModel.activeScreen = screenName;
        // Restore path: the stored items and log are copied into the state flows as they are.
        if (!ChatSession.getItems().isEmpty()) {
            List items = ChatSession.getItems();
            itemsState.setValue(items);

            logState.setValue(ChatSession.getLog());

            String input = ChatSession.getInput();
            // A blank or null pending input is skipped. A real one is cleared before sendInput, so
            // recreating the activity does not send it again.
            if (input != null && !StringsKt.isBlank(input)) {
                ChatSession.clearInput(null);
                viewModel.sendInput(input);
            }
        } else {
            // Every branch replaces the item list and resets the log to an empty list. In these
            // items, a third argument of 0 goes with text in the first slot, 2 goes with a
            // suggestion list in the fourth slot, and 4 goes with an id in the fifth slot.
            switch (screenName) {
                case "Direct_mirror_drop": {
                    AnimationState[] items = new AnimationState[2];

                    String content0 = context.getString(R.string.txt_direct_fail_chat_ai);

                    AnimationState state0 = new AnimationState(
                            content0,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[0] = state0;

                    // Video item pointing to a help video
                    AnimationState state1 = new AnimationState(
                            "",
                            false,
                            4,
                            null,
                            "2fSIyQqtH-A",
                            null,
                            false,
                            null,
                            null
                    );
                    items[1] = state1;

                    List<AnimationState> initialItems = CollectionsKt.listOf(items);
                    itemsState.setValue(initialItems);

                    List<String> initialLog = CollectionsKt.emptyList();
                    logState.setValue(initialLog);
                    break;
                }
                // Three welcome texts and no suggestion row.
                case "Direct_mirror_fail": {
                    AnimationState[] items = new AnimationState[3];

                    String message0 = context.getString(R.string.ai_chat_welcome_1);
                    AnimationState state0 = new AnimationState(
                            message0,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[0] = state0;

                    String message1 = context.getString(R.string.ai_chat_welcome_2);
                    AnimationState state1 = new AnimationState(
                            message1,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[1] = state1;

                    String message2 = context.getString(R.string.ai_chat_welcome_3);
                    AnimationState state2 = new AnimationState(
                            message2,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[2] = state2;

                    List<AnimationState> initialItems = CollectionsKt.listOf(items);
                    itemsState.setValue(initialItems);

                    List<String> initialLog = CollectionsKt.emptyList();
                    logState.setValue(initialLog);
                    break;
                }
                // Three welcome texts, then a fourth item with empty text and type 2 that carries
                // the three no-device suggestions.
                case "User_click_Cant_find_my_tv": {
                    AnimationState[] items = new AnimationState[4];

                    String msg0 = context.getString(R.string.ai_chat_welcome_1);
                    String msg1 = context.getString(R.string.ai_chat_welcome_2);
                    String msg2 = context.getString(R.string.ai_chat_welcome_3);

                    String[] suggestions = new String[]{
                            context.getString(R.string.ai_chat_suggest_no_device_1),
                            context.getString(R.string.ai_chat_suggest_no_device_2),
                            context.getString(R.string.ai_chat_suggest_no_device_3)
                    };
                    List suggestionList = CollectionsKt.listOf(suggestions);

                    items[0] = new AnimationState(
                            msg0,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[1] = new AnimationState(
                            msg1,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[2] = new AnimationState(
                            msg2,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[3] = new AnimationState(
                            "",
                            false,
                            2,
                            suggestionList,
                            null,
                            null,
                            false,
                            null,
                            null
                    );

                    List<AnimationState> initialItems = CollectionsKt.listOf(items);
                    itemsState.setValue(initialItems);

                    List<String> initialLog = CollectionsKt.emptyList();
                    logState.setValue(initialLog);
                    break;
                }
                // The three cast-failure keys share one branch, so they get identical welcome
                // items and the cast-fail suggestions. They still differ in the opening prompt
                // chosen below.
                case "cast_video_fail":
                case "cast_music_fail":
                case "cast_photo_fail": {
                    AnimationState[] items = new AnimationState[4];

                    String msg0 = context.getString(R.string.ai_chat_welcome_1);
                    String msg1 = context.getString(R.string.ai_chat_welcome_2);
                    String msg2 = context.getString(R.string.ai_chat_welcome_3);

                    String[] suggestions = new String[]{
                            context.getString(R.string.ai_chat_suggest_cast_fail_1),
                            context.getString(R.string.ai_chat_suggest_cast_fail_2),
                            context.getString(R.string.ai_chat_suggest_cast_fail_3)
                    };
                    List suggestionList = CollectionsKt.listOf(suggestions);

                    items[0] = new AnimationState(
                            msg0,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[1] = new AnimationState(
                            msg1,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[2] = new AnimationState(
                            msg2,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[3] = new AnimationState(
                            "",
                            false,
                            2,
                            suggestionList,
                            null,
                            null,
                            false,
                            null,
                            null
                    );

                    List<AnimationState> initialItems = CollectionsKt.listOf(items);
                    itemsState.setValue(initialItems);

                    List<String> initialLog = CollectionsKt.emptyList();
                    logState.setValue(initialLog);
                    break;
                }
                // Covers "Setting" and any key not listed above: three welcome texts plus the
                // general suggestion item.
                default: {
                    AnimationState[] items = new AnimationState[4];

                    String msg0 = context.getString(R.string.ai_chat_welcome_1);
                    AnimationState state0 = new AnimationState(
                            msg0,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[0] = state0;

                    String msg1 = context.getString(R.string.ai_chat_welcome_2);
                    AnimationState state1 = new AnimationState(
                            msg1,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[1] = state1;

                    String msg2 = context.getString(R.string.ai_chat_welcome_3);
                    AnimationState state2 = new AnimationState(
                            msg2,
                            false,
                            0,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[2] = state2;

                    String[] suggestions = new String[]{
                            context.getString(R.string.ai_chat_suggest_1),
                            context.getString(R.string.ai_chat_suggest_2),
                            context.getString(R.string.ai_chat_suggest_3)
                    };

                    AnimationState state3 = new AnimationState(
                            "",
                            false,
                            2,
                            CollectionsKt.listOf(suggestions),
                            null,
                            null,
                            false,
                            null,
                            null
                    );
                    items[3] = state3;

                    List<AnimationState> initialItems = CollectionsKt.listOf(items);
                    itemsState.setValue(initialItems);

                    List<String> initialLog = CollectionsKt.emptyList();
                    logState.setValue(initialLog);
                    break;
                }
            }
        }

        // Stays null unless the screen key maps to a prompt below.
        String sendText = null;

        if (isEmpty) {
            if (isUserDontFindTvDefault) {
                String htmlText = this.getString(R.string.don_t_find_my_tv);

                // Strip HTML tags from the localized text
                Pattern tagPattern = Pattern.compile("<[^>]*>");
                Matcher matcher = tagPattern.matcher(htmlText);
                String textWithoutTags = matcher.replaceAll("");

                this.getPermissionHelper().getClass();
                // Connectivity picks the view model entry point: sendMessage when offline and
                // sendInput when online. The same choice is made for the screen prompts below.
                if (!NetworkChecker.isOnline(this)) {
                    this.getViewModel().sendMessage(textWithoutTags);
                } else {
                    this.getViewModel().sendInput(textWithoutTags);
                }
            } else {

                String screenNameKey = this.screenName;
                // Only four keys map to a prompt. "Setting", "Direct_mirror_drop",
                // "User_click_Cant_find_my_tv" and any other key leave sendText null, so nothing
                // is sent.
                switch (screenNameKey) {

                    case "cast_photo_fail": {
                        sendText = this.getString(R.string.cannot_cast_photo);
                    }
                    break;
                    case "cast_video_fail": {
                        sendText = this.getString(R.string.cannot_cast_video);
                    }
                    break;

                    case "cast_music_fail": {
                        sendText = this.getString(R.string.cannot_cast_music);
                    }
                    break;
                    case "Direct_mirror_fail": {
                        sendText = this.getString(R.string.cannot_direct_mirroring);
                    }
                    break;


                    default:
                        sendText = null;
                        break;
                }

                String finalSendText = sendText;
                if (finalSendText != null) {
                    this.getPermissionHelper().getClass();
                    if (!NetworkChecker.isOnline(this)) {
                        this.getViewModel().sendMessage(finalSendText);
                    } else {
                        this.getViewModel().sendInput(finalSendText);
                    }
                }

            }

        }

        // The screen name goes out under the "ai_support_open" key with the ChatAIScr_Show event.
        Bundle eventParams = new Bundle();
        eventParams.putString("ai_support_open", this.screenName);
        // The shared Analytics instance is created on first use. The event is logged only when its
        // value field holds a FirebaseAnalytics object.
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics analytics = Analytics.instance;
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analytics.value;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(
                    "ChatAIScr_Show",
                    eventParams
            );
        }

        this.getPermissionHelper().getClass();

        // Sets the offline layout from connectivity when the screen opens; onTimerTick is the only
        // shown code that later hides it again.
        if (!NetworkChecker.isOnline(this)) {
            this.setNoInternetVisible(true);
        } else {
            this.setNoInternetVisible(false);
        }
    }

    @Override
    public final void setupViews() {
        // Because the callback is added with this activity as its LifecycleOwner, the dispatcher
        // drops it once the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);

        AppCompatImageView backButton = ((ActivityAiChatBinding) this.getBinding()).icBack;

        // Back button, send button and connect button each get a click handler with selectors 0, 1
        // and 2.
        ViewUtils.setClickAnim(backButton, new AiChatClickHandler(0, this));
        FrameLayout sendBtn = ((ActivityAiChatBinding) this.getBinding()).btnSend;

        ViewUtils.setClickAnim(sendBtn, new AiChatClickHandler(1, this));
        AppCompatTextView connectBtn = ((ActivityAiChatBinding) this.getBinding()).btnConnectInternet;

        ViewUtils.setClickAnim(connectBtn, new AiChatClickHandler(2, this));

        ((ActivityAiChatBinding) this.getBinding()).edtMessage.addTextChangedListener(new InputWatcher(this, 0));
    }

    /**
     * Prepares the window, both lists and the input area, then sets the first send-button state
     * and starts a coroutine tied to the activity's lifecycle.
     */
    @Override
    public final void setupData() {
        int dimen = 0;

        // The window is not resized for the keyboard; bottom space is handled by the insets
        // listener set up below.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.setupFullscreen(this, false);
        ConstraintLayout rootLayout = ((ActivityAiChatBinding) this.getBinding()).rootView;

        this.margeTopViewHeightStatusBar(rootLayout);

        RecyclerView recyclerView = ((ActivityAiChatBinding) this.getBinding()).rvChat;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The list fills from the top instead of being anchored to the bottom.
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);
        ((ActivityAiChatBinding) this.getBinding()).rvChat.setAdapter(this.messageAdapter);

        RecyclerView suggestionRecycler = ((ActivityAiChatBinding) this.getBinding()).rvSuggestion;
        // The suggestion chips scroll sideways in layout order.
        int orientation = LinearLayoutManager.HORIZONTAL;
        boolean reverseLayout = false;
        // Note: LinearLayoutManager constructor with (context, orientation, reverseLayout)
        LinearLayoutManager suggestionLayoutManager =
                new LinearLayoutManager(this, orientation, reverseLayout);
        suggestionRecycler.setLayoutManager(suggestionLayoutManager);
        ((ActivityAiChatBinding) this.getBinding()).rvSuggestion.setAdapter(this.suggestionAdapter);

        // Layout changes of the input container are reported to a LayoutListener built with
        // selector 0 and this activity.
        View chatContainer = ((ActivityAiChatBinding) this.getBinding()).layoutInput;
        View.OnLayoutChangeListener layoutChangeListener = new LayoutListener(dimen, this);
        chatContainer.addOnLayoutChangeListener(layoutChangeListener);

        Resources resources = this.getResources();
        int dimenSize = resources.getDimensionPixelSize(R.dimen._32sdp);
        this.dimenSize = dimenSize;

        // Read before the insets listener is attached, so the value passed on is the padding
        // defined by the layout itself.
        int paddingBottomInput = ((ActivityAiChatBinding) this.getBinding()).layoutInput.getPaddingBottom();

        ConstraintLayout bindingRoot = ((ActivityAiChatBinding) this.getBinding()).rootView;

        InsetsListener insetsListener = new InsetsListener(paddingBottomInput, this);
        ViewCompat.setOnApplyWindowInsetsListener(bindingRoot, insetsListener);

        // Sets the send button's first state before the user types anything.
        this.updateSendButton();

        // The lifecycle scope cancels this coroutine when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiChatContinuation(this, null, 2));
    }

    @Override
    public final void onFirstLaunch() {
    }

    @Override
    public final void onResumeHook() {
    }

    /**
     * On each tick it runs checkServiceStatus. If the offline layout is showing, it hides that
     * layout without asking NetworkChecker again and may start a probe.
     */
    @Override
    public final void onTimerTick() {
        this.checkServiceStatus();

        View noInternetView = ((ActivityAiChatBinding) this.getBinding()).layoutNoInternet;
        int visibility = noInternetView.getVisibility();
        if (visibility == View.VISIBLE) {
            this.setNoInternetVisible(false);

            AssistantViewModel viewModel = this.getViewModel();
            MutableStateFlow<Object> statusState = viewModel.statusState;

            // Only a LoadingState or a SharedInstance status starts a probe; any other status just
            // results in the layout being hidden.
            if (statusState.getValue() instanceof LoadingState || statusState.getValue() instanceof SharedInstance) {
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                ProbeCoroutine block = new ProbeCoroutine(viewModel, null, 1);
                // Runs on Dispatchers.Default within the view model's scope, so the work
                // outlives this activity but not the view model.
                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, block);
            }
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates the chat layout through the generated binding; the binding is returned without
        // attaching it to a parent.
        LayoutInflater inflater = LayoutInflater.from(this);
        ActivityAiChatBinding binding = ActivityAiChatBinding.inflate(inflater);

        return binding;
    }

    @Override
    public final void setupContent() {
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopHook() {
    }

    @Override
    public final void onDeviceChanged(ConnectableDevice device, ChangeType changeType) {
    }

    @Override
    public final void onDestroy() {
        // The ad cache is cleared before the base class finishes destroying the activity.
        AdCache.clear();
        super.onDestroy();
    }

    /**
     * Does nothing while the offline layout is showing. Otherwise, if the view model reports
     * enabled, it cancels the current session job and starts a probe on the IO dispatcher. It then
     * shows an exit dialog.
     */
    @Override
    public final void onStopRequested() {
        View noInternetView = ((ActivityAiChatBinding) this.getBinding()).layoutNoInternet;
        int visibility = noInternetView.getVisibility();
        if (visibility != View.VISIBLE) {
            AssistantViewModel viewModel = this.getViewModel();
            MutableStateFlow<Boolean> enabledState = viewModel.enabledState;
            boolean enabled = (Boolean) enabledState.getValue();
            if (enabled) {
                // A null session means no job is running, so only the new probe is launched.
                Job sessionJob = viewModel.session;
                if (sessionJob != null) {
                    sessionJob.cancel(null);
                }
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                ProbeCoroutine block = new ProbeCoroutine(viewModel, null, 0);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
            }

            Dialog activeDialog = this.exitDialog;
            // A new dialog is created only when none is showing, so repeated requests never stack
            // dialogs.
            if (activeDialog == null || !activeDialog.isShowing()) {
                this.exitDialog = new ExitDialog(this);
                this.exitDialog.show();
            }
        }
    }

    /**
     * The button works only when the trimmed text is non-empty and the view model's enabled and
     * busy flags are both false. For example, "  " trims to "" and gives alpha 0.6 and a disabled
     * button. "hi" while busy is true is also disabled. "hi" with both flags false gives alpha
     * 1.0.
     */
    public final void updateSendButton() {
        CharSequence editable = ((ActivityAiChatBinding) this.getBinding()).edtMessage.getText();
        CharSequence untrimmed = String.valueOf(editable);
        CharSequence trimmed = StringsKt.trim(untrimmed);
        String trimmedText = trimmed.toString();

        boolean hasInput = trimmedText.length() > 0;
        boolean isEnabled = (Boolean) this.getViewModel().enabled.getValue();
        boolean isBusy = (Boolean) this.getViewModel().busy.getValue();

        boolean canSend = hasInput && !isEnabled && !isBusy;
        float alpha = canSend ? 1.0f : 0.6f;
        ((ActivityAiChatBinding) this.getBinding()).btnSend.setAlpha(alpha);

        ((ActivityAiChatBinding) this.getBinding()).btnSend.setEnabled(canSend);
    }

    /**
     * The offline layout and the chat views are always shown opposite to each other.
     */
    public final void setNoInternetVisible(final boolean visible) {
        int visibilityOnline = View.VISIBLE;
        int visibilityNoInternet = View.GONE;
        View noInternetView = ((ActivityAiChatBinding) this.getBinding()).layoutNoInternet;
        noInternetView.setVisibility(
                visible ? View.VISIBLE : View.GONE
        );

        // The no-internet event is logged on every call that shows the layout, including repeated
        // calls.
        if (visible) {
            if (Analytics.instance == null) {
                Analytics.instance = new Analytics(2);
            }
            Analytics analytics = Analytics.instance;
            analytics.logEvent("ChatAIScr_NoInternet_Show");
        }

        RecyclerView bindingMessageList = ((ActivityAiChatBinding) this.getBinding()).rvChat;
        bindingMessageList.setVisibility(
                visible ? visibilityNoInternet : visibilityOnline
        );

        RecyclerView bindingSuggestionList = ((ActivityAiChatBinding) this.getBinding()).rvSuggestion;

        // Even when online, the suggestion row stays hidden while its adapter has no items.
        boolean shouldShowSuggestions = !visible && this.suggestionAdapter.getItemCount() > 0;

        bindingSuggestionList.setVisibility(
                shouldShowSuggestions ? visibilityOnline : visibilityNoInternet
        );

        // The input area and the bottom view use the same rule as the message list.
        View bindingInputLayout = ((ActivityAiChatBinding) this.getBinding()).layoutInput;
        bindingInputLayout.setVisibility(
                visible ? visibilityNoInternet : visibilityOnline
        );

        View bindingBottom = ((ActivityAiChatBinding) this.getBinding()).viewBottom;
        bindingBottom.setVisibility(
                visible ? visibilityNoInternet : visibilityOnline
        );
    }
}
