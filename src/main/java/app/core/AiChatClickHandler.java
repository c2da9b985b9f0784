/*
 * Implements the AI chat screen's callbacks in one Applier. The kind, fixed at construction, picks
 * what apply does with its argument, which is a View for kinds 0 to 2 and a String for the rest.
 * The branches log analytics events, send text through the activity's view model, or start other
 * screens, reading and changing the activity's binding and view model. Every branch returns
 * Unit.INSTANCE.
 */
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

public final class AiChatClickHandler implements Applier {
    /**
     * 0 is back, 1 is send, 2 is no-internet settings, 3 is the try-mirror video, 4 is a
     * navigation command and 6 is the full-screen image; 5 and any other value send a suggested
     * question.
     */
    public final int kind;
    public final AiChatActivity activity;

    public AiChatClickHandler(int kind, AiChatActivity aiChatActivity) {
        this.kind = kind;
        this.activity = aiChatActivity;
    }

    @Override
    public final Object apply(Object obj) {
        // The same Unit value is returned from every branch, so callers get no signal of whether
        // anything happened.
        Unit t = Unit.INSTANCE;
        AiChatActivity aiChatActivity = this.activity;
        switch (this.kind) {
            case 0: {
                View view = (View) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "it");
                // Analytics is created lazily on first use. Each logging branch repeats this null
                // test before it takes the shared instance.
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
                // Sending is ignored while the view model's enabled flag holds true.
                if ((Boolean) aiChatActivity.getViewModel().enabled.getValue()) {
                } else {
                    // Because the text is trimmed, blank input such as "   " sends nothing and
                    // leaves the field as it is, while "  hi " is sent as "hi".
                    String text = StringsKt.trim(String.valueOf(((ActivityAiChatBinding) aiChatActivity.getBinding()).inputField.getText())).toString();
                    // The field is cleared only after a non-empty message has been handed to the
                    // view model.
                    if (text.length() > 0) {
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics appHelper = Analytics.instance;
                        Intrinsics.checkNotNull(appHelper);
                        appHelper.logEvent("ChatAIScr_Send_Clicked");
                        aiChatActivity.getPermissionHelper().getClass();
                        // Without a connection the text goes to sendMessage, and with one it goes
                        // to sendInput; the suggested-question branches split the same way.
                        if (!NetworkChecker.isConnected(aiChatActivity)) {
                            aiChatActivity.getViewModel().sendMessage(text);
                        } else {
                            aiChatActivity.getViewModel().sendInput(text);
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
                // From here on, obj is cast to String, so a non-String argument would fail with
                // ClassCastException.
                String videoId = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(videoId, "videoId");
                // The video id and a from-chat marker travel as extras, and resultLauncher lets
                // the activity receive a result when the launched screen returns.
                Intent intent = new Intent(aiChatActivity, TryMirrorActivity.class);
                intent.putExtra("EXTRA_FROM_AI_CHAT", true);
                intent.putExtra("EXTRA_VIDEO_ID", videoId);
                aiChatActivity.resultLauncher.launch(intent, null);
                return t;
            }
            case 4: {
                String command = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                aiChatActivity.getClass();
                // A null command skips the trim and goes straight to handleBackPress below.
                String trimmed = command != null ? StringsKt.trim(command).toString() : null;
                if (trimmed != null) {
                    // Locale.ROOT keeps upper-casing independent of the device locale. Under a
                    // Turkish locale, for example, "photolibrary_show" still becomes
                    // PHOTOLIBRARY_SHOW, whereas i would otherwise turn into a dotted capital İ.
                    Locale locale = Locale.ROOT;
                    String upperCase = trimmed.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    // Each known command starts its screen and then finishes the chat. For
                    // example, " musiclibraryscr_show " is trimmed and upper-cased to
                    // MUSICLIBRARYSCR_SHOW and opens LibraryMusicActivity.
                    switch (upperCase) {
                        case "PHOTOLIBRARY_SHOW":
                            Intent photoIntent = new Intent(aiChatActivity, LibraryMediaActivity.class);
                            photoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // This command requests tab 2 and the video command requests tab 1,
                            // both on LibraryMediaActivity.
                            photoIntent.putExtra("SELECT_TAB", 2);
                            aiChatActivity.startActivity(photoIntent);
                            aiChatActivity.finish();
                            return t;
                        case "VIDEOLIBRARYSCR_SHOW":
                            Intent videoIntent = new Intent(aiChatActivity, LibraryMediaActivity.class);
                            videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            videoIntent.putExtra("SELECT_TAB", 1);
                            aiChatActivity.startActivity(videoIntent);
                            aiChatActivity.finish();
                            return t;
                        case "SCANSCR_SHOWED":
                            Intent scanIntent = new Intent(aiChatActivity, MainActivity.class);
                            // The scan and mirror commands use SINGLE_TOP with CLEAR_TOP instead
                            // of NEW_TASK, and each passes a boolean extra.
                            scanIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            scanIntent.putExtra("OPEN_SCAN_DEVICE", true);
                            aiChatActivity.startActivity(scanIntent);
                            aiChatActivity.finish();
                            return t;
                        case "MUSICLIBRARYSCR_SHOW":
                            Intent musicIntent = new Intent(aiChatActivity, LibraryMusicActivity.class);
                            musicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            aiChatActivity.startActivity(musicIntent);
                            aiChatActivity.finish();
                            return t;
                        case "MIRRORSCR_DIRECT_SHOW":
                            Intent mirrorIntent = new Intent(aiChatActivity, ConnectionTypeActivity.class);
                            mirrorIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mirrorIntent.putExtra("OPEN_FROM_AI_CHAT", true);
                            aiChatActivity.startActivity(mirrorIntent);
                            aiChatActivity.finish();
                            return t;
                    }
                }
                // Reached alike for null, blank-after-trim and unrecognised commands.
                aiChatActivity.handleBackPress();
                return t;
            }
            case 5: {
                String question = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(question, "question");
                // A suggested question is dropped while either enabled or busy is true. Unlike the
                // send button, it is neither trimmed nor checked for emptiness.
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
                        aiChatActivity.getViewModel().sendMessage(question);
                    } else {
                        aiChatActivity.getViewModel().sendInput(question);
                    }
                }
                return t;
            }
            case 6: {
                String imageUrl = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
                // The image URL is passed unchanged as an extra, and this branch logs no analytics
                // event.
                Intent intent = new Intent(aiChatActivity, ImageFullScreenActivity.class);
                intent.putExtra("extra_image_url", imageUrl);
                aiChatActivity.startActivity(intent);
                return t;
            }
            // Matches kind 5 line for line, so any kind above 6 also sends suggested questions.
            default: {
                String question = (String) obj;
                int i = AiChatActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(question, "question");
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
                        aiChatActivity.getViewModel().sendMessage(question);
                    } else {
                        aiChatActivity.getViewModel().sendInput(question);
                    }
                }
                return t;
            }
        }
    }
}
