package app.core

/**
 * The question-and-answer text the AI help chat sends along as context (GoogleGeminiAi.chat's
 * contextData, or the remote file GoogleGeminiAi.initializeRemoteFile uploads). [load] takes it
 * from Remote Config ("gen_sdk_qa"; empty when unset or Remote Config is not ready).
 */
class QaManager {
    var value: String = ""
        private set

    fun load() {
        if (value.isEmpty()) {
            value = PaywallConfigs.getRemoteConfig()?.getString("gen_sdk_qa") ?: ""
        }
    }
}
