/*
 * Shows the update screen while the view model runs the update: a full-size themed background
 * painter with one line of text at the bottom. On entry it sends an UpdateApp event carrying an
 * intent-sender launcher, and the launcher's result clears the checking flag. Whenever checking or
 * downloading changes and both are false, it calls the onboarding navigation callback. iconPainter
 * turns a raw resource id into an android.resource URI and wraps it in a remembered composable
 * lambda.
 */
package update.ui

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.chat.ui.theme.LocalAppColors as Colors
import app.chat.ui.theme.LocalAppTypography as TextStyles
import app.chat.ui.theme.surface
import app.chat.ui.theme.textPrimary
import org.koin.androidx.compose.koinViewModel
import app.player.PlayerState
import picker.EffectsSheetLambda
import player.compose.rememberVideoPlayerState

private val darkGradientBrushes =
  listOf(
    Color(0xFF060752).copy(alpha = 0.64f),
    Color(0xFF070013).copy(alpha = 0.58f)
  )

private val lightGradientBrushes =
  listOf(
    Color(0xFFDEDEFE).copy(alpha = 0.64f),
    Color(0xFFF3ECFF).copy(alpha = 0.58f)
  )


@Composable
internal fun UpdateScreen(
  onNavigateToOnboarding: () -> Unit,
  viewModel: UpdateViewModel = koinViewModel()
) {
  // Each flow is collected as Compose state, so a new value recomposes the screen and restarts the
  // effect keyed on it.
  val downloading by viewModel.downloading.collectAsState()
  val checking by viewModel.checking.collectAsState()
  val installing by viewModel.installing.collectAsState()
  // Dark mode comes from the night bits of the configuration's uiMode, not from the app theme.
  val isDarkTheme = (LocalConfiguration.current.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
  val playerState = rememberVideoPlayerState()
  val backgroundPainter =
    iconPainter(listOf(if (isDarkTheme) 2131820554 else 2131820555), playerState)
  val launcher =
    rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
      // Any activity result, success or cancel, clears checking, which can let the effect below
      // navigate.
      viewModel.checkingState.value = false
    }

  // Request the update flow when entering this screen
  LaunchedEffect(Unit) { viewModel.dispatch(UpdateApp(launcher)) }

  // Navigate to onboarding when neither checking nor downloading
  LaunchedEffect(checking, downloading) {
    if (!checking && !downloading) {
      onNavigateToOnboarding()
    }
  }

  // Read the install state so the screen recomposes when it changes
  installing

  // The background is black in dark mode and the theme surface color otherwise; the painter fills
  // the box beneath the text.
  Box(
    modifier =
      Modifier
        .fillMaxSize()
        .background(color = if (isDarkTheme) Color.Black else Colors.current.surface)
  ) {
    backgroundPainter(Modifier.fillMaxSize())
    // The high zIndex keeps the text drawn above the background painter.
    Text(
      text = stringResource(2131886467),
      modifier =
        Modifier
          .align(Alignment.BottomCenter)
          .padding(bottom = 32.dp)
          .zIndex(1000f),
      color = Colors.current.textPrimary,
      style = TextStyles.current.bodyMedium
    )
  }
}

@Composable
fun iconPainter(
  resIds: List<Int>,
  state: PlayerState
): @Composable (Modifier) -> Unit {
  val context = LocalContext.current
  val imageRequest =
    Uri.Builder()
      .scheme("android.resource")
      .authority(context.packageName)
      .appendPath(resIds[0].toString())
      .build()
  // Remembered without keys, so the lambda and the URI and state it captures are kept from the
  // first composition.
  return remember<@Composable (Modifier) -> Unit> {
    { modifier ->
      EffectsSheetLambda(1, imageRequest, state)(modifier)
    }
  }
}
