package app.modules

import app.chat.BillingLauncher
import app.chat.SetPurchaseCallbackUseCase
import app.entities.TrialConfigs
import app.paywall.ModuleConfigurator
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Koin definitions of ModuleConfigurator 14's paywall factories and its Json singleton, by
 * id; the parameters are not read.
 */
class ParamLambda(val id: Int) : (Scope, ParametersHolder) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return when (id) {
            // the trial configs as TrialConfigsFetch falls back to them: no trial
            0 -> TrialConfigs()
            1 -> BillingLauncher(p1.get())
            2 -> SetPurchaseCallbackUseCase(p1.get())
            // ignoreUnknownKeys (ModuleConfigurator 6)
            else -> Json(builderAction = ModuleConfigurator(6) as JsonBuilder.() -> Unit)
        }
    }
}
