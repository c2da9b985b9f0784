/*
 * Keeps the assistant's chat state in private mutable flows, each published through a read-only
 * StateFlow view, and starts three background coroutines from the constructor. Sending or typing
 * text launches a ListLoadCoroutine. updateItem finishes an answer: it clears the busy flag, swaps
 * in the updated item and starts follow-up loads for any image, video or call-to-action it
 * carries. fillPrompt and readPrompt build the model's prompt from an asset template and the live
 * cast state. When the view model is cleared, the text of the last user message is passed to
 * ChatSession.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import android.app.Application;
import android.os.Build;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.obrinex.gemini_ai.GoogleGeminiAi;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModelKt;

public final class AssistantViewModel extends ViewModel {

    public final QaManager qaManager;
    public final Application application;
    public final MutableStateFlow<List<AnimationState>> itemsState;
    public final StateFlow<List<AnimationState>> items;
    public final MutableStateFlow<Boolean> enabledState;
    public final StateFlow<Boolean> enabled;
    public final MutableStateFlow<Object> statusState;
    public final MutableStateFlow<List<String>> logState;
    public final StateFlow<List<String>> log;
    public final MutableStateFlow<Boolean> busyState;
    public final StateFlow<Boolean> busy;
    /**
     * Fills the [ACTIVE_SCREEN] placeholder in prompts and starts as Setting.
     */
    public String activeScreen;
    public GoogleGeminiAi gemini;
    public Job session;

    public AssistantViewModel(QaManager qaManager, Application application) {
        Intrinsics.checkNotNullParameter(qaManager, "qaManager");
        Intrinsics.checkNotNullParameter(application, "application");
        this.qaManager = qaManager;
        this.application = application;
        // One immutable empty list seeds both the item flow and the log flow.
        List empty = CollectionsKt.emptyList();
        MutableStateFlow items = StateFlowKt.MutableStateFlow(empty);
        this.itemsState = items;
        this.items = FlowKt.asStateFlow(items);
        Boolean falseValue = Boolean.FALSE;
        MutableStateFlow enabled = StateFlowKt.MutableStateFlow(falseValue);
        this.enabledState = enabled;
        this.enabled = FlowKt.asStateFlow(enabled);
        this.statusState = StateFlowKt.MutableStateFlow(SharedInstance.INSTANCE);
        MutableStateFlow log = StateFlowKt.MutableStateFlow(empty);
        this.logState = log;
        this.log = FlowKt.asStateFlow(log);
        MutableStateFlow busy = StateFlowKt.MutableStateFlow(falseValue);
        this.busyState = busy;
        this.busy = FlowKt.asStateFlow(busy);
        this.activeScreen = "Setting";
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Launched only after every flow is assigned, because these blocks may start at once and
        // read them. The probe runs on the Default dispatcher, and the two observers run in the
        // scope's own context.
        BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ProbeCoroutine(this, null, 1));
        CoroutineScope scopeSchedule = ViewModelKt.getViewModelScope(this);
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        BuildersKt.launch(scopeSchedule, context, CoroutineStart.DEFAULT, new ObserveCoroutine(this, null, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), context, CoroutineStart.DEFAULT, new ObserveCoroutine(this, null, 1));
    }

    /**
     * Static helper that fills the template's five placeholders from the cast connection, the
     * phone maker, device discovery and the active screen; the status, TV name and device list
     * fall back to fixed words when their source is missing.
     */
    public static final String fillPrompt(AssistantViewModel viewModel, String template) {
        Application app = viewModel.application;
        ScreenCastApplication castApplication;
        if (app instanceof ScreenCastApplication) {
            castApplication = (ScreenCastApplication) app;
        } else {
            castApplication = null;
        }
        ConnectableDevice device;
        String connectionStatus;
        // Connected only when the application is a ScreenCastApplication whose connected device
        // exists and reports isConnected; any other case reads Disconnected.
        if (castApplication != null && (device = castApplication.connectedDevice) != null && device.isConnected()) {
            connectionStatus = "Connected";
        } else {
            connectionStatus = "Disconnected";
        }
        String phoneBrand = Build.MANUFACTURER;
        String wifiDevices = "None";
        ConnectableDevice tvDevice;
        String tvBrand;
        // The TV brand is the connected device's friendly name, or None if the app type, the
        // device or the name is missing.
        if (castApplication == null || (tvDevice = castApplication.connectedDevice) == null
                || (tvBrand = tvDevice.getFriendlyName()) == null) {
            tvBrand = "None";
        }
        try {
            Object instance;
            try {
                instance = DiscoveryManager.getInstance();
            } catch (Throwable t) {
                // A getInstance failure becomes a Result failure, which maps to a null manager and
                // then an empty device list, so the device list stays None.
                instance = ResultKt.createFailure(t);
            }
            DiscoveryManager manager = (DiscoveryManager) (instance instanceof kotlin.Result.Failure ? null : instance);
            Map<String, ConnectableDevice> compatibleDevices;
            Collection devices;
            if (manager == null || (compatibleDevices = manager.getCompatibleDevices()) == null
                    || (devices = compatibleDevices.values()) == null) {
                devices = CollectionsKt.emptyList();
            }
            if (!devices.isEmpty()) {
                // Each device is named by UiCallback(1), and the names are joined with a comma and
                // space without a limit, so two devices give, for example, A, B.
                wifiDevices = CollectionsKt.joinToString(devices, ", ", "", "", -1, "...", d -> (CharSequence) new UiCallback(1).apply(d));
            }
        } catch (Exception e) {
            // the device list is optional; "None" is used when discovery fails
        }
        String activeScreen = viewModel.activeScreen;
        String prompt = StringsKt.replace(template, "[CONNECTION_STATUS]", connectionStatus, false);
        // Throws if the platform reports no manufacturer, because replace needs a non-null value.
        Intrinsics.checkNotNull(phoneBrand);
        // The replacements run in this order and match case, so text inserted by an earlier step
        // is searched again by the later ones.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(prompt, "[PHONE_BRAND]", phoneBrand, false), "[TV_BRAND]", tvBrand, false), "[WIFI_DEVICES]", wifiDevices, false), "[ACTIVE_SCREEN]", activeScreen, false);
    }

    /**
     * Returns the whole prompt.txt asset decoded as UTF-8, or an empty string when opening or
     * reading it fails with an Exception.
     */
    public static final String readPrompt(AssistantViewModel viewModel) {
        try {
            InputStream stream = viewModel.application.getAssets().open("prompt.txt");
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            Charset charset = Charsets.UTF_8;
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
            String string;
            try {
                string = TextStreamsKt.readText(reader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // Closes the reader while keeping the original error, then rethrows it: an
                    // Exception reaches the outer catch and gives the empty string, while an Error
                    // propagates.
                    CloseableKt.closeFinally(reader, th);
                }
            }
            reader.close();
            return string;
        } catch (Exception obj) {
            obj.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onCleared() {
        // When the assistant is disabled, ChatSession receives null instead of any text.
        if (!((Boolean) this.enabledState.getValue())) {
            ChatSession.setInput(null);
            return;
        }
        List<AnimationState> list = (List) this.itemsState.getValue();
        AnimationState lastDone = null;
        // Walks backwards so the most recent user item is found; for [user "hi", reply, user " "]
        // it stops at the blank item and saves nothing, ignoring the earlier "hi".
        ListIterator<AnimationState> iterator = list.listIterator(list.size());
        while (iterator.hasPrevious()) {
            AnimationState item = iterator.previous();
            if (item.isUser) {
                lastDone = item;
                break;
            }
        }
        String result = lastDone != null ? lastDone.text : null;
        // Blank or missing text leaves the ChatSession input unchanged.
        if (result != null && !StringsKt.isBlank(result)) {
            ChatSession.setInput(result);
        }
    }

    public final void sendMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "text");
        // The text is passed as given, untrimmed, with load kind 1, whereas sendInput trims first
        // and uses kind 3.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListLoadCoroutine(this, message, null, 1));
    }

    public final void updateItem(AnimationState itemToUpdate, boolean isDone, int errorCode) {
        Intrinsics.checkNotNullParameter(itemToUpdate, "item");
        MutableStateFlow<Boolean> busyStore = this.busyState;
        Boolean falseValue = Boolean.FALSE;
        busyStore.getClass();
        // Busy is cleared first, whether or not the item is still in the list.
        busyStore.setValue(falseValue);

        MutableStateFlow<List<AnimationState>> itemsStore = this.itemsState;
        List<AnimationState> items = (List<AnimationState>) itemsStore.getValue();
        ArrayList<AnimationState> mutable = new ArrayList((Collection) items);
        int index = -1;
        for (int i = 0; i < mutable.size(); i++) {
            // Matches by identity, so an equal but separate item is not replaced; if nothing
            // matches, an unchanged copy of the list is stored.
            if (mutable.get(i) == itemToUpdate) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mutable.set(index, mutable.get(index).withLatest(isDone, errorCode));
        }
        // Stored before the image, video and call-to-action rows are added: those blocks start at
        // once on the main thread and append to the stored list.
        itemsStore.setValue(mutable);

        String prompt = itemToUpdate.imageUrl;
        if (prompt != null && prompt.length() != 0) {
            // Each follow-up field is cleared on the passed item before its load is launched, so
            // calling again with the same item starts no second load.
            itemToUpdate.imageUrl = null;
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListLoadCoroutine(this, prompt, null, 0));
        }
        String input = itemToUpdate.videoId;
        if (input != null && input.length() != 0) {
            itemToUpdate.videoId = null;
            // The video id starts load kind 2, just as the image URL starts kind 0.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListLoadCoroutine(this, input, null, 2));
        }
        String url = itemToUpdate.ctaText;
        if (url != null) {
            String mime = itemToUpdate.ctaLink;
            // Both call-to-action fields are cleared whenever the text is non-null, even when no
            // action is launched.
            itemToUpdate.ctaText = null;
            itemToUpdate.ctaLink = null;
            if (url.length() > 0) {
                String upperMime = mime != null ? mime.toUpperCase(Locale.ROOT) : null;
                // The link is compared upper-cased with Locale.ROOT, so none or None skips the
                // action, while a null link still launches it.
                if (!Intrinsics.areEqual(upperMime, "NONE")) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CastActionCoroutine(this, url, mime, null, 1));
                }
            }
        }
    }

    public final void sendInput(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String trimmed = StringsKt.trim(text).toString();
        // Input that is empty after trimming, such as "   ", starts nothing, and "  hi " is sent
        // as "hi".
        if (trimmed.length() == 0) return;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListLoadCoroutine(this, trimmed, null, 3));
    }
}
