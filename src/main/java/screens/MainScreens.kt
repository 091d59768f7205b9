package screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.AnalyticsTracker
import session.SessionInfo

/**
 * The main body OptionsContent's last kind places in a scaffold's padding. Nothing in the first
 * commit constructs that kind and no body for it exists, so it shows nothing.
 */
object MainScreens {
    @JvmStatic
    fun Content(logger: AnalyticsTracker, modifier: Modifier, enabled: Boolean, session: SessionInfo, composer: Composer, changed: Int) {
    }
}
