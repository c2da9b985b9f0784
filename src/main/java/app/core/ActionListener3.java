package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of the AI chat feedback dialog that AiChatActivity shows on its first Back press: kind 0
 * after the answer was given, kind 1 when the dialog is closed without one. The dialog only stood
 * in front of the Back press (PREF_HAS_AI_CHAT_FEEDBACK is already stored), so both let that
 * press through.
 */
public final class ActionListener3 implements Function0<Unit> {
    public final int kind;
    public final AiChatActivity activity;

    public ActionListener3(int kind, AiChatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.handleBackPress();
        return Unit.INSTANCE;
    }
}
