package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable lambda on the Composer at hand. The decompiled files call library and own
 * composables with an explicit Composer argument, which Kotlin source can't write; they go through here.
 */
object ComposerCalls {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun run(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Same, for a composable that returns a value (stringResource, a measure policy, ...). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> value(composer: Composer, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer, 0)
}
