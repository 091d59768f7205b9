package app.screens

import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.compose.BasicTextLayout
import app.settings.ComposerCalls
import app.textimage.Chat
import app.textimage.History
import app.textimage.LanguageRoute
import app.textimage.SettingsRoute
import app.textimage.ToolsRoute
import com.raven.ai.chat.art.editor.R

/**
 * The text-to-image screen (TextToImage route: the prompt, style and aspect-ratio form; generating
 * opens the result; BasicTextLayout's feature screen) and the home drawer's destinations.
 */
object MainScreens {
    @JvmStatic
    fun Content(navController: NavHostController, modifier: Modifier?, composer: Composer, changed: Int) =
        BasicTextLayout.featureScreen(navController, null, composer, changed)

    /** The drawer's destinations; each one closes the drawer and opens its route. */
    @JvmStatic
    fun DrawerContent(modifier: Modifier?, navController: NavHostController, onClose: () -> Unit, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val items = listOf(
                R.string.home_chat to Chat(),
                R.string.ai_tools_title to ToolsRoute.INSTANCE,
                R.string.history to History,
                R.string.settings_language to LanguageRoute.INSTANCE,
                R.string.settings_title to SettingsRoute.INSTANCE,
            )
            for ((label, route) in items) {
                NavigationDrawerItem(label = { Text(stringResource(label)) }, selected = false, onClick = {
                    onClose()
                    navController.navigate(route)
                })
            }
        }
}
