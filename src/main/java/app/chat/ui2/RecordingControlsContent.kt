/*
 * Draws a voice-recording control bar whose buttons and texts depend on two flags, isPlaying and
 * isPaused, and forwards taps to the callbacks passed in. The caller owns all state: this class
 * only reads the flags, the progress and the two Long values, so the bar changes only when it is
 * built again with new values. Three modes follow from the flags: idle (both false), playing, and
 * paused. The stop control, the progress bar and the choice between the two Long values all switch
 * on whether either flag is true. invoke emits a padded Column and then, when active, a full-width
 * progress bar.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat.ui.modifier.noRippleClickable
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.accent
import app.chat.ui.theme.progressBar
import app.chat.ui.theme.progressTrack
import app.chat.ui.theme.surfaceVariant
import app.chat.ui.theme.textPrimary
import app.chat.ui.theme.textSecondary
import com.raven.ai.chat.art.editor.R

/**
 * Holds the values for one rendering of the controls; every callback is invoked only from a tap
 * handler, never during composition itself.
 */
internal class RecordingControlsContent(
    private val isPlaying: Boolean,
    private val isPaused: Boolean,
    private val progress: Float,
    private val onStopClick: () -> Unit,
    private val onPauseClick: () -> Unit,
    private val onResumeClick: () -> Unit,
    private val onRecordClick: () -> Unit,
    private val activeStatusResId: Long,
    private val idleStatusResId: Long,
    private val onCloseClick: () -> Unit
) {

    /**
     * As an operator, callers can write content(scope); the Column and the optional progress bar
     * it emits are placed, in that order, in whatever layout the caller composes it into.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .then(Modifier.padding(horizontal = 10.dp, vertical = 8.dp))
        ) {
            // SpaceBetween pushes the playback group and title to the start and the duration text
            // plus close button to the end of the full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The stop control exists only in the playing or paused modes; in idle
                        // mode the row starts directly with the play button, without the 8 dp gap.
                        if (isPlaying || isPaused) {
                            // Keyed on onStopClick, so the same lambda instance is reused across
                            // recompositions until the caller passes a different callback.
                            val stopClick = remember(onStopClick) { { onStopClick() } }
                            Box(
                                modifier = Modifier.noRippleClickable(stopClick),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    painterResource(id = R.drawable.ic_visibility_off),
                                    contentDescription = "Stop audio",
                                    modifier = Modifier.size(14.dp),
                                    tint = LocalAppColors.current.accent,
                                )
                            }
                            Spacer(Modifier.width(8.dp))
                        }

                        // Pauses while playing, resumes while paused, otherwise starts playback
                        val playPauseClick = remember(isPlaying, isPaused, onPauseClick, onResumeClick, onRecordClick) {
                            {
                                // isPlaying is tested first, so if both flags are true a tap calls
                                // onPauseClick rather than onResumeClick.
                                if (isPlaying) onPauseClick()
                                else if (isPaused) onResumeClick()
                                else onRecordClick()
                            }
                        }
                        // A 20 dp circle holding a 12 dp icon; it uses clickable, so it shows the
                        // default ripple, unlike the stop control's noRippleClickable.
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .background(LocalAppColors.current.surfaceVariant, CircleShape)
                                .clickable(onClick = playPauseClick),
                            contentAlignment = Alignment.Center
                        ) {
                            // Paused and idle both show the play icon, and only the description
                            // differs: isPaused true gives "Resume audio", both flags false give
                            // "Play audio".
                            Icon(
                                painterResource(
                                    id = if (isPlaying) R.drawable.ic_browser_pause_24
                                    else if (isPaused) R.drawable.ic_browser_play_24
                                    else R.drawable.ic_browser_play_24
                                ),
                                contentDescription = if (isPlaying) "Pause audio"
                                else if (isPaused) "Resume audio"
                                else "Play audio",
                                modifier = Modifier.size(12.dp),
                                tint = Color(LocalAppColors.current.primary.toULong()),
                            )
                        }
                    }

                    Text(
                        text = "Voice recording",
                        color = LocalAppColors.current.textPrimary,
                        style = LocalAppTypography.current.labelMedium
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Idle mode shows formatDuration of idleStatusResId, while playing or paused
                    // shows activeStatusResId, so the caller can supply a separate value for each
                    // case.
                    if (!isPlaying && !isPaused) {
                        Text(
                            text = formatDuration(idleStatusResId),
                            color = LocalAppColors.current.textSecondary,
                            style = LocalAppTypography.current.bodySmall
                        )
                    } else {
                        Text(
                            text = formatDuration(activeStatusResId),
                            color = LocalAppColors.current.textSecondary,
                            style = LocalAppTypography.current.bodySmall
                        )
                    }

                    // The close button is present in every mode, and its icon has no content
                    // description.
                    IconButton(
                        onClick = onCloseClick,
                        modifier = Modifier.size(20.dp)
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }

        // Emitted after the padded Column rather than inside it, so the bar spans the parent's
        // full width without the 10 dp side padding, and only while playing or paused.
        if (isPlaying || isPaused) {
            // progress is passed through unchanged and treated as a fraction of the track, so 0.5f
            // fills half of it.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp)),
                color = LocalAppColors.current.progressBar,
                trackColor = LocalAppColors.current.progressTrack,
                strokeCap = StrokeCap.Butt
            )
        }
    }
}
