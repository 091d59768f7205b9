package app.paywall

import androidx.navigation.PopUpToBuilder

/**
 * popUpTo options for NavigateLambda: the route popped to is popped too (inclusive). The same body
 * stands as ModuleConfigurator types 0-2, which is left out of the build.
 */
class PopUpOptionsLambda(val id: Int) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
