/*
 * Coroutine body that reacts to a Boolean on the AI chat screen, with one of two behaviours chosen
 * by other. Variant 0 hides the progress view and enables sending only when the value is false and
 * the view model is not busy. Any other variant enables sending only when the value is false and
 * nothing is pending, and it dims the input layout while the value is true. Both variants then
 * refresh the send button through the activity. create copies the variant and value into a new
 * instance, and invoke creates one and runs it at once.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import kotlin.Unit;
import kotlin.ResultKt;

public final class AiChatToggleSuspend extends SuspendBlock implements Function2 {
    public boolean toggled;
    public final AiChatActivity activity;
    public final int other;

    public AiChatToggleSuspend(AiChatActivity activity, CoroutineStep completion, int other) {
        super(2, completion);
        this.other = other;

        this.activity = activity;
    }

    @Override
    public final CoroutineStep create(Object value, CoroutineStep completion) {
        // Variant 0 stays 0 and any other value becomes 1; value must be a Boolean, otherwise the
        // cast fails.
        switch(this.other) {
        case 0:
            AiChatToggleSuspend first = new AiChatToggleSuspend(this.activity, completion, 0);
            first.toggled = ((Boolean)value).booleanValue();
            return first;
        default:
            AiChatToggleSuspend second = new AiChatToggleSuspend(this.activity, completion, 1);
            second.toggled = ((Boolean)value).booleanValue();
            return second;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch(this.other) {
        case 0:
            boolean wasToggled = this.toggled;
            // Rethrows a failed resumption result before any view is touched.
            ResultKt.throwOnFailure(result);
            ((ActivityAiChatBinding)this.activity.getBinding()).progressView.setVisibility(8);
            // With toggled false and busy false the send button is enabled; if either is true it
            // is disabled.
            boolean busy = ((Boolean)this.activity.getViewModel().busyState.flow.getValue()).booleanValue();
            ((ActivityAiChatBinding)this.activity.getBinding()).sendButton.setEnabled(!wasToggled && !busy);
            this.activity.updateSendButton();
            return Unit.INSTANCE;
        default:
            boolean isToggled = this.toggled;
            ResultKt.throwOnFailure(result);
            int initialState = AiChatActivity.INITIAL_STATE;
            boolean pending = ((Boolean)this.activity.getViewModel().pendingState.flow.getValue()).booleanValue();
            boolean enabled;
            float alpha;
            // Sending is enabled only when neither pending nor toggled is true.
            if (!pending && !isToggled) {
                enabled = true;
            } else {
                enabled = false;
            }

            ((ActivityAiChatBinding)this.activity.getBinding()).sendButton.setEnabled(enabled);
            // The input layout drops to half opacity while toggled and returns to full opacity
            // otherwise.
            if (isToggled) {
                alpha = 0.5F;
            } else {
                alpha = 1.0F;
            }

            ((ActivityAiChatBinding)this.activity.getBinding()).inputLayout.setAlpha(alpha);
            this.activity.updateSendButton();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Boolean flag = (Boolean)value;
        CoroutineStep step = (CoroutineStep)completion;
        // Both branches do the same thing: build a fresh instance carrying the flag, run its body
        // with Unit as the result, and return Unit.
        switch(this.other) {
        case 0:
            ((AiChatToggleSuspend)this.create(flag, step)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
        default:
            ((AiChatToggleSuspend)this.create(flag, step)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
        }
    }
}
