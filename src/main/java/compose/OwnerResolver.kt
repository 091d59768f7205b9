package compose

import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import f.D_2
import f.F_2

object OwnerResolver {
    val OwnerLocal = compositionLocalOf<D_2?> { null }

    /**
     * Lookup order: composition local, then the view hierarchy, then the context wrapper chain.
     */
    @Composable
    fun resolveOwner(): D_2? {
        val local = OwnerLocal.current
        if (local != null) {
            return local
        }
        val view = LocalView.current
        // Walks up the view hierarchy and takes the first owner found on a view.
        val viewOwner = generateSequence<Any>(view) { F_2.f.invoke(it) }
            .mapNotNull { F_2.g.invoke(it) }
            .firstOrNull() as D_2?
        if (viewOwner != null) {
            return viewOwner
        }
        var context = LocalContext.current
        // Unwraps wrappers until one is D_2 or the chain ends in a non-wrapper context.
        while (context is ContextWrapper && context !is D_2) {
            context = context.baseContext
        }
        // The loop ends on a wrapper only when it is D_2; any other context gives null.
        return if (context is ContextWrapper) context as D_2 else null
    }
}
