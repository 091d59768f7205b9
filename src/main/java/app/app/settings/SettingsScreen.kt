package app.settings

import android.app.LocaleManager
import android.os.LocaleList
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/** The app's languages: tag and name. */
private val languages = listOf("en" to "English", "es" to "Español", "fr" to "Français", "de" to "Deutsch", "pt" to "Português")

/** The language screen (Language route): picking a language sets it as the app's locale and goes back. */
object SettingsScreen {
    @JvmStatic
    fun Content(navController: NavHostController, modifier: Modifier?, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val context = LocalContext.current
            LazyColumn(modifier ?: Modifier) {
                items(languages) { (tag, name) ->
                    Text(name, Modifier.fillMaxWidth().clickable {
                        context.getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList.forLanguageTags(tag)
                        navController.navigateUp()
                    }.padding(16.dp))
                }
            }
        }
}
