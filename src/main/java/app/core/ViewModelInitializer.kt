package app.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity

/**
 * AiChatActivity's lazy values: kind 0 the rating dialog offered when leaving the chat
 * (BackPressCallback), kind 1 the screen's AssistantViewModel.
 */
class ViewModelInitializer(private val kind: Int, private val activity: AiChatActivity) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            return ActionDialog(activity)
        }
        val factory = viewModelFactory {
            initializer { AssistantViewModel(QaManager(), activity.application) }
        }
        return ViewModelProvider(activity, factory)[AssistantViewModel::class.java]
    }
}
