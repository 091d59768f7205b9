package app.imagegen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.chat.ThemeStore
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.label
import app.chat.ui.theme.textPrimary
import app.entities.ImageEffect
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import coil.compose.AsyncImage
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The tools screen's effect list: the app's effects use case (a raw function taking the Continuation). */
@Suppress("UNCHECKED_CAST")
suspend fun ThemeStore.getEffects(): List<ImageEffect> = suspendCoroutineUninterceptedOrReturn<Any?> { invoke(it) } as List<ImageEffect>

// The tools screen's names for theme roles, each an existing AppColors / AppTypography field.
val AppColors.badgeText: Color get() = Color(contentFixed.toULong())
val AppTypography.title: TextStyle get() = titleMedium
val AppTypography.cardTitle: TextStyle get() = titleSmall

object GeneratorUI {
    /** One effect of the tools screen's row: a premium effect opens the paywall for a free user. */
    @Composable
    fun effectItem(effect: ImageEffect, isPremium: Boolean, onEffectClicked: (ImageEffect) -> Unit, openIAP: () -> Unit) {
        Column(
            Modifier
                .width(120.dp)
                .clickable { if (effect.isPremium && !isPremium) openIAP() else onEffectClicked(effect) }
        ) {
            Box {
                AsyncImage(
                    effect.thumb,
                    effect.name,
                    Modifier.size(120.dp, 160.dp).clip(RoundedCornerShape(12.dp)).background(Color(LocalAppColors.current.surfaceMid.toULong())),
                    contentScale = ContentScale.Crop
                )
                if (effect.isPremium && !isPremium) {
                    Text(
                        "PRO",
                        Modifier.align(Alignment.TopEnd).padding(6.dp).clip(RoundedCornerShape(8.dp)).background(AppTheme.gradient).padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color.White,
                        style = LocalAppTypography.current.label
                    )
                }
            }
            Text(effect.name, Modifier.padding(top = 6.dp), color = LocalAppColors.current.textPrimary, style = LocalAppTypography.current.label, maxLines = 1)
        }
    }
}

/** A tools-screen row for a model: its icon and label; the whole row is the button. */
@Composable
fun showModelOption(label: String, iconId: Int, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .background(Color(LocalAppColors.current.surfaceLow.toULong()))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(iconId), null, Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
        Text(label, Modifier.padding(start = 12.dp), color = LocalAppColors.current.textPrimary, style = LocalAppTypography.current.title)
    }
}

/** Nano Banana: the edit screen where it is open (a premium user, or the remote flag makes it free), else the paywall. */
class ModelOptionClick(private val isPremium: Boolean, private val onPremium: () -> Unit, private val openIAP: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (isPremium) onPremium() else openIAP()
    }
}
