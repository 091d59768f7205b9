package app.imagegen

import app.chat.ChatEvents
import androidx.compose.runtime.produceState
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.ThemeStore as EffectRepository
import app.main.themeProvider
import app.entities.ImageEffect as AiImageEffect
import app.theme.AppTheme
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.caption
import app.chat.ui.theme.label
import app.chat.ui.theme.textPrimary
import com.raven.ai.chat.art.editor.R
import org.koin.compose.koinInject

/**
 * Preset effects are defined statically with ids effect_001 to effect_006; ids must stay unique if
 * this list is passed to showImageEffects, since it uses them as lazy-list keys. isPremium marks
 * entries that can lead to the openIAP path.
 */
val effectPresets = listOf(
    AiImageEffect(
        isPremium = false,
        id = "effect_001",
        name = "Cyberpunk Neon Glow",
        prompt = "Transform the image into a neon-lit cyberpunk cityscape at night: wet streets reflecting pink and blue neon signs, glowing holographic ads, rainy atmosphere, dramatic lighting, high contrast shadows, cinematic depth, 8K realism",
        thumb = "https://example.com/thumbs/cyberpunk_neon_glow.png",
        imagesSupported = 1
    ),
    AiImageEffect(
        isPremium = false,
        id = "effect_002",
        name = "Dreamy Fantasy Portrait",
        prompt = "Soft fantasy portrait \u2014 pastel colors, glowing magical dust, subtle bokeh background with floating lights, ethereal dreamy mood, painterly style, gentle soft lighting",
        thumb = "https://example.com/thumbs/dreamy_fantasy_portrait.png",
        imagesSupported = 1
    ),
    AiImageEffect(
        isPremium = true,
        id = "effect_003",
        name = "Retro Synthwave City",
        prompt = "1980s retro-futurism: neon pink and purple grid horizon, chrome buildings, vintage sports car under glowing sunset, stylized reflections, purple orange gradient sky, synthwave vibes, 4:5 aspect ratio",
        thumb = "https://example.com/thumbs/retro_synthwave_city.png",
        imagesSupported = 1
    ),
    AiImageEffect(
        isPremium = false,
        id = "effect_004",
        name = "Studio-Anime Soft Glow",
        prompt = "Soft anime style portrait: large expressive eyes, pastel sky background, gentle ambient lighting, smooth skin tones, soft blush, subtle film grain, cozy and warm anime vibe",
        thumb = "https://example.com/thumbs/studio_anime_soft_glow.png",
        imagesSupported = 1
    ),
    AiImageEffect(
        isPremium = false,
        id = "effect_005",
        name = "Cinematic Landscape HDR",
        prompt = "Epic cinematic landscape: dramatic sky, high dynamic range lighting, sharp mountains, golden hour sun beams, deep shadows and highlights, ultra-detailed 8K realism, wide panorama",
        thumb = "https://example.com/thumbs/cinematic_landscape_hdr.png",
        imagesSupported = 3
    ),
    AiImageEffect(
        isPremium = true,
        id = "effect_006",
        name = "Glitch Art \u2014 Digital Distortion",
        prompt = "Abstract glitch art: digital noise, distorted pixels, VHS scanlines, neon noise overlay, psychedelic colors, chaotic art style with sci-fi vibes, high resolution, experimental visual",
        thumb = "https://example.com/thumbs/glitch_art_distortion.png",
        imagesSupported = 1
    )
)

@Composable
fun showAiGeneratorCard(
    onClick: () -> Unit
) {
    // The click modifier sits before clip, so the touch area and ripple cover the unclipped bounds
    // rather than the rounded shape; moving clip first would confine them to the rounded corners.
    Column(
        Modifier
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(12.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(LocalAppColors.current.primary.toULong()).copy(0.1f),
                        Color(0xFF7F30EE).copy(0.1f)
                    )
                )
            )
            .fillMaxWidth()
    ) {
        // The banner has a fixed height of 157.dp and crops to fill it; the inner 8.dp padding is
        // applied before clip, so the rounded corners are drawn on the inset image rather than on
        // the card edge.
        Image(
            painterResource(R.drawable.ic_generator_title_bg),
            null,
            Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(157.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )

        // SpaceBetween pushes the title to the start edge and the badge to the end edge; if the
        // two together are wider than the row, the texts compete for space instead of wrapping
        // onto a new line.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                    bottom = 14.dp,
                    start = 12.dp,
                    end = 12.dp
                ),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically
        ) {

            Text(
                text = "AI Image Generator",
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.title
            )

            Box(
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.gradient)
            ) {
                Text(
                    text = stringResource(R.string.imagegen_desc),
                    modifier = Modifier.padding(
                        horizontal = 12.dp,
                        vertical = 8.dp
                    ),
                    color = LocalAppColors.current.badgeText,
                    style = LocalAppTypography.current.caption
                )
            }
        }
    }
}

@Composable
fun showImageEffects(
    effects: List<AiImageEffect>,
    openIAP: () -> Unit,
    onEffectClicked: (AiImageEffect) -> Unit
) {
    // The theme flag is read once here and passed down to every effect item, instead of each item
    // reading it separately.
    val darkMode = themeProvider.current

    Column(
        Modifier.fillMaxWidth(),
        Arrangement.spacedBy(16.dp),
        Alignment.Start
    ) {
        Row(
            Modifier,
            Arrangement.spacedBy(8.dp),
            Alignment.CenterVertically
        ) {
            Text(
                text = "Image Effects",
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.title,
            )

            Box(
                Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFFF7D41B),
                                Color(0xFFFA961B)
                            )
                        ),
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "New",
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 2.dp
                    ),
                    style = LocalAppTypography.current.label,
                    color = Color.White
                )
            }
        }

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(
                effects,
                { effect -> effect.id }
            ) { effect ->
                GeneratorUI.effectItem(
                    effect,
                    darkMode,
                    onEffectClicked,
                    openIAP
                )
            }
        }
    }
}

@Composable
fun showSectionButton(
    title: String,
    @DrawableRes iconId: Int,
    onClick: () -> Unit
) {
    // The modifier order matches the generator card: clickable comes before clip, so presses are
    // not confined to the 12.dp rounded outline.
    Box(
        Modifier
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(12.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(LocalAppColors.current.primary.toULong()).copy(0.1f),
                        Color(0xFF7F30EE).copy(0.1f)
                    )
                )
            )
    ) {
        Column(
            Modifier
                .padding(8.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip comes before size here, so the 12.dp corners apply to the full-width,
            // 146.dp-high image; Crop keeps the icon's aspect ratio and trims any overflow.
            Image(
                painterResource(iconId),
                null,
                Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .height(146.dp),
                contentScale = ContentScale.Crop
            )
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 12.dp),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.cardTitle
            )
        }
    }
}

@Composable
fun showTitleWithSubtitle(title: String, subtitle: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.title
        )
        // In a Row only the width of this spacer matters, so it adds 8.dp between title and
        // subtitle.
        Spacer(Modifier.size(8.dp))
        // No color is passed, so the subtitle takes whatever color the title style or the
        // surrounding content supplies, unlike the title, which sets textPrimary explicitly.
        Text(
            text = subtitle,
            style = LocalAppTypography.current.title
        )
    }
}

@Composable
fun showToolsScreen(
    goToImageGenerator: () -> Unit,
    enhance: () -> Unit,
    changeBg: () -> Unit,
    removeBg: () -> Unit,
    colorize: () -> Unit,
    goToImageEffect: (String) -> Unit,
    elbeVanEdit: () -> Unit,
    openIAP: () -> Unit
) {
    val effectRepository = koinInject<EffectRepository>()
    // The list is kept in remember, not rememberSaveable, so it starts empty again after a
    // configuration change and is refilled by the effect below.
    val effects = remember { mutableStateOf<List<AiImageEffect>>(emptyList()) }

    // Loads the effect list once when the screen enters composition
    LaunchedEffect(Unit) {
        // Runs once per entry into composition because the key is the constant Unit; recomposition
        // does not refetch, but leaving and re-entering composition does. Until it returns,
        // effects holds the empty list, so the grid first renders without effect items.
        effects.value = effectRepository.getEffects()
    }
    val darkMode = themeProvider.current
    // The is_nano_banana_premium flag (CacheEntryAction, bound as ChatEvents): Nano Banana is
    // premium while it says so, and until it is read.
    val chatEvents = koinInject<ChatEvents>()
    val nanoBananaPremium = produceState(true, chatEvents) { value = (chatEvents as suspend () -> Boolean)() }

    // Two fixed columns, with 16.dp of outer padding and 16.dp gaps between items, so each cell is
    // half of the width that remains after padding and the middle gap.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(Color(LocalAppColors.current.background.toULong()), RectangleShape),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // GridContent receives the State holder itself rather than its value, so it reads
        // effects.value inside the grid scope and updates when the repository result arrives.
        // It is run on this grid scope, which emits the tools' items.
        GridContent(
            openIAP,
            goToImageEffect as (Any?) -> Unit,
            effects,
            goToImageGenerator,
            darkMode || !nanoBananaPremium.value,
            elbeVanEdit,
            enhance,
            removeBg,
            colorize,
            changeBg
        ).invoke(this)
    }
}
