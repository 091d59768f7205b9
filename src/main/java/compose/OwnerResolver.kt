package compose

import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object OwnerResolver {
    val OwnerLocal = compositionLocalOf<OnBackPressedDispatcherOwner?> { null }

    /**
     * Lookup order: composition local, then the view hierarchy, then the context wrapper chain.
     */
    @Composable
    fun resolveOwner(): OnBackPressedDispatcherOwner? {
        val local = OwnerLocal.current
        if (local != null) {
            return local
        }
        val view = LocalView.current
        // Walks up the view hierarchy and takes the first owner found on a view.
        val viewOwner = generateSequence<Any>(view) { (it as View).parent as? View }
            .mapNotNull { (it as View).getTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner }
            .firstOrNull() as OnBackPressedDispatcherOwner?
        if (viewOwner != null) {
            return viewOwner
        }
        var context = LocalContext.current
        // Unwraps wrappers until one is OnBackPressedDispatcherOwner or the chain ends in a non-wrapper context.
        while (context is ContextWrapper && context !is OnBackPressedDispatcherOwner) {
            context = context.baseContext
        }
        // The loop ends on a wrapper only when it is OnBackPressedDispatcherOwner; any other context gives null.
        return if (context is ContextWrapper) context as OnBackPressedDispatcherOwner else null
    }
}
