package app.core

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions (Scope, ParametersHolder) -> instance of the screens' view models and fragments
 * that AppInitFunction's modules register: 0 MainViewModel, 3 FaqFragment, 4 HomeFragment (the
 * MainActivity scope) and 8 the AI chat's AssistantViewModel (the AiChatActivity scope).
 */
class ScreenDefinitionProviders(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (kind) {
            0 -> MainViewModel()
            3 -> FaqFragment()
            4 -> HomeFragment()
            8 -> AssistantViewModel(QaManager(), scope.androidApplication())
            else -> throw IllegalStateException("No definition for kind $kind")
        }
    }
}
