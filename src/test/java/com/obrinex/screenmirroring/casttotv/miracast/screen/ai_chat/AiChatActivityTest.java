package com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat;

import static app.core.CastDialogFragmentTest.idleUntil;
import static app.core.CastDialogFragmentTest.onWifi;
import static app.core.CastDialogFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.core.ActivityAiChatBinding;
import app.core.AnimationState;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obrinex.gemini_ai.model.CtaConfig;
import com.obrinex.gemini_ai.model.GeminiResponse;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;
import geministandin.GeminiStandIn;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The AI help chat: a typed question goes to Gemini (the stand-in) and its answer shows in the chat. */
@RunWith(RobolectricTestRunner.class)
public class AiChatActivityTest {
    private static GeminiStandIn gemini;

    @BeforeClass
    public static void startGemini() throws Exception {
        gemini = GeminiStandIn.start(0);
        System.setProperty("gemini.base.url", gemini.baseUrl());
    }

    @AfterClass
    public static void stopGemini() {
        gemini.stop();
        System.clearProperty("remote.config");
    }

    /** Each test's application starts Koin again, as a new process would. */
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /** Remote Config's "gen_ai_sdk" as the console would serve it (the app's own defaults have no key), fetched as the splash does. */
    private static void apiKey(String key) throws Exception {
        File values = File.createTempFile("remote-config", ".properties");
        values.deleteOnExit();
        Files.writeString(values.toPath(), "gen_ai_sdk=" + key + "\n");
        System.setProperty("remote.config", values.getPath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private static AiChatActivity open() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        AiChatActivity chat = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a tap comes later than the screen's start
        return chat;
    }

    private static AnimationState last(AiChatActivity chat) {
        List<AnimationState> rows = chat.getViewModel().items.getValue();
        return rows.get(rows.size() - 1);
    }

    private static void ask(AiChatActivity chat, String question, String answer) throws InterruptedException {
        ActivityAiChatBinding view = (ActivityAiChatBinding) chat.getBinding();
        view.edtMessage.setText(question);
        touch(view.btnSend);
        idleUntil(() -> last(chat).text.contains(answer), "the answer in the chat");
        assertEquals("", view.edtMessage.getText().toString());
    }

    // Online: a typed question is sent with the send button and the model's answer is the chat's last row;
    // without an API key in Remote Config the chat answers that the assistant is not available
    @Test
    public void questionGetsAnswer() throws Exception {
        onWifi();
        apiKey("test-key");
        AiChatActivity chat = open();
        assertEquals(View.GONE, ((ActivityAiChatBinding) chat.getBinding()).layoutNoInternet.getVisibility());
        ask(chat, "How do I mirror my phone?", "Stand-in reply to \"How do I mirror my phone?\"");

        apiKey("");
        ask(chat, "And a video?", chat.getString(R.string.ai_chat_error_init));
    }

    // Offline: the no-internet layout replaces the chat, and a question gets the no-internet answer
    @Test
    public void offlineShowsOfflineLayout() throws Exception {
        AiChatActivity chat = open();
        ActivityAiChatBinding view = (ActivityAiChatBinding) chat.getBinding();
        assertEquals(View.VISIBLE, view.layoutNoInternet.getVisibility());
        assertEquals(View.GONE, view.rvChat.getVisibility());
        chat.getViewModel().sendMessage("Hello?");
        idleUntil(() -> last(chat).text.equals(chat.getString(R.string.no_internet)), "the no-internet answer");
    }

    // An answer's call to action becomes a button; its tap opens the destination screen and closes the chat
    @Test
    public void ctaButtonOpensItsScreen() throws Exception {
        onWifi();
        AiChatActivity chat = open();
        RecyclerView list = ((ActivityAiChatBinding) chat.getBinding()).rvChat;
        chat.getViewModel().gemini.getListener().onResponseSuccessGeminiAi(
                new GeminiResponse("Your photos are in the library.", Collections.emptyList(), new CtaConfig("Open photos", "PHOTOLIBRARY_SHOW")));
        idleUntil(() -> last(chat).type == 6, "the call-to-action row");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View[] button = {list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.btn_cta)};
        button[0].performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(LibraryMediaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("SELECT_TAB", 0));
        assertTrue(chat.isFinishing());
    }
}
