package app.core;

import android.content.Intent;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.ImageFullScreenActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.TryMirrorActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * One applier shared by several chat-screen callbacks. The kind fixed at construction picks the
 * branch. Kinds 0 to 2 take a View and the rest take a String, and every branch returns the unit
 * value.
 */
public final class AiChatClickHandler implements Applier {
    public final int kind;
    public final AiChatActivity activity;

    public AiChatClickHandler(int i, AiChatActivity aiChatActivity) {
        this.kind = i;
        this.activity = aiChatActivity;
    }

    @Override
    public final Object apply(Object obj) {
        int i1 = this.kind;
        Unit t = Unit.INSTANCE;
        AiChatActivity aiChatActivity = this.activity;
        switch (i1) {
            case 0: {
                View view = (View) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "it");
                // The helper singleton is created on first use. Each logging branch repeats this
                // check because any of them can be the first caller.
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics appHelper = Analytics.instance;
                Intrinsics.checkNotNull(appHelper);
                appHelper.logEvent("ChatAIScr_Back_Clicked");
                aiChatActivity.handleBackPress();
                return t;
            }
            case 1: {
                View view = (View) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "it");
                // While a send is in progress the tap does nothing, so a second request never
                // starts on top of the first.
                if ((Boolean) aiChatActivity.getViewModel().enabled.getValue()) {
                } else {
                    // The text is trimmed before the length check. Whitespace-only input is
                    // ignored and the field is left as it is.
                    String trim = StringsKt.trim(String.valueOf(((ActivityAiChatBinding) aiChatActivity.getBinding()).inputField.getText())).toString();
                    if (trim.length() > 0) {
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics appHelper = Analytics.instance;
                        Intrinsics.checkNotNull(appHelper);
                        appHelper.logEvent("ChatAIScr_Send_Clicked");
                        aiChatActivity.getPermissionHelper().getClass();
                        // Offline, the text is recorded through addOfflineMessage instead of being
                        // sent. In both cases the input field is cleared afterwards.
                        if (!NetworkChecker.isConnected(aiChatActivity)) {
                            aiChatActivity.getViewModel().sendMessage(trim);
                        } else {
                            aiChatActivity.getViewModel().sendInput(trim);
                        }
                        ((ActivityAiChatBinding) aiChatActivity.getBinding()).inputField.setText("");
                    }
                }
                return t;
            }
            case 2: {
                View view = (View) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics appHelper = Analytics.instance;
                Intrinsics.checkNotNull(appHelper);
                appHelper.logEvent("ChatAIScr_NoInternet_Clicked");
                aiChatActivity.getPermissionHelper().getClass();
                NetworkChecker.openSettings(aiChatActivity);
                return t;
            }
            case 3: {
                String str = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(str, "videoId");
                // Started through resultLauncher so the chat screen receives the result. The
                // extras mark where the screen was opened from and carry the video id.
                Intent intent = new Intent(aiChatActivity, TryMirrorActivity.class);
                intent.putExtra("EXTRA_FROM_AI_CHAT", true);
                intent.putExtra("EXTRA_VIDEO_ID", str);
                aiChatActivity.resultLauncher.launch(intent, null);
                return t;
            }
            case 4: {
                String str2 = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                aiChatActivity.getClass();
                // A null or unrecognised command falls through to handleBackPress. Matching trims
                // the text and upper-cases it with Locale.ROOT, so "photolibrary_show " matches
                // whatever the device language is.
                String trim2 = str2 != null ? StringsKt.trim(str2).toString() : null;
                if (trim2 != null) {
                    Locale locale = Locale.ROOT;
                    String upperCase = trim2.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    switch (upperCase) {
                        case "PHOTOLIBRARY_SHOW":
                            // Each recognised command opens its screen and then finishes the chat.
                            // The photo command selects tab 2 of the media library and the video
                            // command selects tab 1.
                            Intent intent2 = new Intent(aiChatActivity, LibraryMediaActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.putExtra("SELECT_TAB", 2);
                            aiChatActivity.startActivity(intent2);
                            aiChatActivity.finish();
                            return t;
                        case "VIDEOLIBRARYSCR_SHOW":
                            Intent intent3 = new Intent(aiChatActivity, LibraryMediaActivity.class);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent3.putExtra("SELECT_TAB", 1);
                            aiChatActivity.startActivity(intent3);
                            aiChatActivity.finish();
                            return t;
                        case "SCANSCR_SHOWED":
                            Intent intent4 = new Intent(aiChatActivity, MainActivity.class);
                            intent4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent4.putExtra("OPEN_SCAN_DEVICE", true);
                            aiChatActivity.startActivity(intent4);
                            aiChatActivity.finish();
                            return t;
                        case "MUSICLIBRARYSCR_SHOW":
                            Intent intent5 = new Intent(aiChatActivity, LibraryMusicActivity.class);
                            intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            aiChatActivity.startActivity(intent5);
                            aiChatActivity.finish();
                            return t;
                        case "MIRRORSCR_DIRECT_SHOW":
                            Intent intent6 = new Intent(aiChatActivity, ConnectionTypeActivity.class);
                            intent6.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent6.putExtra("OPEN_FROM_AI_CHAT", true);
                            aiChatActivity.startActivity(intent6);
                            aiChatActivity.finish();
                            return t;
                    }
                }
                aiChatActivity.handleBackPress();
                return t;
            }
            case 5: {
                String str3 = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(str3, "question");
                // A suggested question is dropped while a send is in progress or the view model is
                // busy. Unlike typed input, it is neither trimmed nor checked for being empty.
                if ((((Boolean) aiChatActivity.getViewModel().enabled.getValue()).booleanValue()) || ((Boolean) aiChatActivity.getViewModel().busy.getValue()).booleanValue()) {
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics appHelper = Analytics.instance;
                    Intrinsics.checkNotNull(appHelper);
                    appHelper.logEvent("ChatAIScr_Suggested_Clicked");
                    aiChatActivity.getPermissionHelper().getClass();
                    if (!NetworkChecker.isConnected(aiChatActivity)) {
                        aiChatActivity.getViewModel().sendMessage(str3);
                    } else {
                        aiChatActivity.getViewModel().sendInput(str3);
                    }
                }
                return t;
            }
            case 6: {
                String str4 = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(str4, "imageUrl");
                // The chat is not finished here, so closing the image returns to the conversation.
                Intent intent7 = new Intent(aiChatActivity, ImageFullScreenActivity.class);
                intent7.putExtra("extra_image_url", str4);
                aiChatActivity.startActivity(intent7);
                return t;
            }
            // This branch repeats kind 5, so any kind outside 0 to 6 also acts as a
            // suggested-question tap.
            default: {
                String str5 = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(str5, "question");
                if ((((Boolean) aiChatActivity.getViewModel().enabled.getValue()).booleanValue()) || ((Boolean) aiChatActivity.getViewModel().busy.getValue()).booleanValue()) {
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics appHelper = Analytics.instance;
                    Intrinsics.checkNotNull(appHelper);
                    appHelper.logEvent("ChatAIScr_Suggested_Clicked");
                    aiChatActivity.getPermissionHelper().getClass();
                    if (!NetworkChecker.isConnected(aiChatActivity)) {
                        aiChatActivity.getViewModel().sendMessage(str5);
                    } else {
                        aiChatActivity.getViewModel().sendInput(str5);
                    }
                }
                return t;
            }
        }
    }
}
