/*
 * Draws a fixed-width rounded card whose title is the insufficient_tokens string, and whose main
 * button changes its label and its callback according to the caller's adsWatchedCount. The
 * composable keeps no state of its own, so the caller must raise adsWatchedCount after each
 * rewarded ad for the card to recompose. Until the count reaches 2, a pair of progress dots and a
 * counter appear under the main button. Three exits lead to callbacks: the close icon on the
 * header image calls onPrimaryAction, the main button calls onWatchAd or onGenerate, and the
 * bottom button calls onCancel.
 */
package app.chat.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.GradientBrushes.gradientSecondary as DialogBackgroundBrush
import app.theme.GradientBrushes.gradientPrimary as SecondaryButtonBrush
import com.raven.ai.chat.art.editor.R

@Composable
fun GenerateAdsContent(
    onPrimaryAction: () -> Unit,
    adsWatchedCount: Int,
    onWatchAd: () -> Unit,
    onGenerate: () -> Unit,
    onCancel: () -> Unit
) {
    // Clip comes first so the header image is cut to the 20dp corners; requiredWidth forces 300dp
    // even if the dialog offers more or less room.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .border(1.dp, Color.White, RoundedCornerShape(20.dp))
            .background(DialogBackgroundBrush, RoundedCornerShape(20.dp))
            .requiredWidth(300.dp)
    ) {
        // With the card's 300dp width, aspect ratio 1.2 gives a header 250dp tall; Crop scales the
        // image to fill it and trims the overflow.
        Box(modifier = Modifier
            .aspectRatio(1.2f)
            .fillMaxWidth()) {
            Image(
                painter = painterResource(R.drawable.img_insufficient_tokens),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Modifier order matters here: the 8dp padding sits outside the circular background,
            // so the 16dp circle is inset 8dp from the header's top-right corner.
            IconButton(
                onClick = onPrimaryAction,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .background(Color(0xFF1E142A), CircleShape)
                    .size(16.dp)
            ) {
                Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.insufficient_tokens),
                fontSize = 18.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.font_bold))
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                stringResource(R.string.watch_ad_reward_description),
                fontSize = 14.sp,
                color = Color(0xFF988BC5),
                fontFamily = FontFamily(Font(R.font.font_regular)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Two ads are required, and each label says how many remain; for example, after one ad
            // the count is 1 and the label asks for one more.
            val buttonText = when (adsWatchedCount) {
                0 -> "Watch 2 Rewarded Ads"
                1 -> "Watch 1 More Ad"
                else -> "Generate"
            }
            // The same threshold of 2 drives the background color, the click target and whether
            // the progress row shows. A new threshold must therefore be changed in all of those
            // places, and also in the labels above and in repeat(2) below.
            val isGenerateEnabled = adsWatchedCount >= 2
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(
                        if (isGenerateEnabled) Color(0xFF4CAF50) else Color(0xFFF44336),
                        RoundedCornerShape(16.dp)
                    )
            ) {
                // The transparent container lets the surrounding Box's background show through,
                // and empty PaddingValues keeps the default padding from shrinking the label area
                // inside the 50dp height.
                Button(
                    onClick = { if (isGenerateEnabled) onGenerate() else onWatchAd() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues()
                ) {
                    Text(buttonText)
                }
            }
            if (adsWatchedCount < 2) {
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Draws one dot per required ad, and a dot takes the watched color when its
                    // index is below the count. So a count of 1 fills only dot 0 and leaves dot 1
                    // in the description text color.
                    repeat(2) { index ->
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(if (index < adsWatchedCount) Color(0xFF4CAF50) else Color(0xFF988BC5))
                        )
                        // The gap goes only after the first dot, so none trails the last.
                        if (index < 1) {
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }

                // For counts 0 and 1 this reads "0/2 Ads Watched" or "1/2 Ads Watched"; the top
                // padding stands in for a spacer below the dots.
                Text(
                    text = "${adsWatchedCount}/2 Ads Watched",
                    color = Color(0xFF988BC5),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.font_regular)),
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            // This sits outside the if, so the gap before Cancel is there whether or not the
            // progress row shows.
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the same transparent-button-in-a-Box pattern as the main button, with a
            // gradient brush in place of a solid color.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(SecondaryButtonBrush, RoundedCornerShape(16.dp))
            ) {
                Button(
                    onClick = { onCancel() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues()
                ) {
                    Text(stringResource(R.string.cancel))
                }
            }
        }
    }
}
