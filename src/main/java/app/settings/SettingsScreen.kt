/*
 * Renders the language picker from a fixed list of five entries and the code stored under
 * PreferenceKeys.selectedLanguage in the app's DataStore. The stored value arrives as a Flow
 * collected into Compose state, so the check mark follows each write. A tap does three things in
 * order: it launches the DataStore write, applies the code as the per-app locale and pops the back
 * stack.
 */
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.core.PreferenceKeys
import app.core.dataStore
import app.entities.Language
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/** The app's languages: name and code. */
private val languages = listOf(Language("English", "en"), Language("Español", "es"), Language("Français", "fr"), Language("Deutsch", "de"), Language("Português", "pt"))

/** The stored choice (PreferenceKeys.selectedLanguage). */
@Suppress("UNCHECKED_CAST")
private val selectedLanguage = PreferenceKeys.selectedLanguage as Preferences.Key<String>

/**
 * The language screen (Language route): the stored choice is marked; picking a language stores it,
 * sets it as the app's locale and goes back.
 */
object SettingsScreen {
    // composer and changed are passed in by hand; changed is not read.
    @JvmStatic
    fun Content(navController: NavHostController, modifier: Modifier?, composer: Composer, changed: Int) =
        ComposerCalls.run(composer) {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // remember with no keys keeps one mapped Flow across recompositions, so collection is
            // not restarted; the initial null means no language is marked until the first read
            // arrives.
            val chosen by remember { context.dataStore.data.map { it[selectedLanguage] } }.collectAsState(null)
            LazyColumn(modifier ?: Modifier) {
                items(languages) { language ->
                    Text(if (language.code == chosen) "✓ ${language.name}" else language.name, Modifier.fillMaxWidth().clickable {
                        // The write is asynchronous; the locale change on the next line does not
                        // wait for it.
                        scope.launch { context.dataStore.edit { it[selectedLanguage] = language.code } }
                        // If getSystemService yields null, the locale step is skipped.
                        // forLanguageTags("de") gives a list of one locale.
                        context.getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList.forLanguageTags(language.code)
                        navController.navigateUp()
                    }.padding(16.dp))
                }
            }
        }
}
