package app.core

import android.text.Editable
import android.text.TextWatcher
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity

/** The chat's message field: every change updates the send button (AiChatActivity.updateSendButton). */
class InputWatcher(private val activity: AiChatActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.updateSendButton()
    }
}
