/*
 * Builds Compose UI for a media player card, a row of prompt categories, a prompt screen and an
 * export screen, plus a text wrapper and standalone helpers for reflection types, bitmaps,
 * Firebase library-version components, text and I/O. The composable methods call the Compose
 * runtime directly. Each one opens a restart group and turns its changed bits into dirty bits to
 * decide whether to skip. Most keep state or callbacks in positional remembered slots that start
 * as Composer.Empty, and each registers a restart lambda that re-enters with the same arguments.
 * promptScreen calls categoryGrid with a callback holding its selected-category state, and that
 * title picks the suggestion list it shows. computeJavaType, createParameterizedType and
 * argumentType call one another to turn a Kotlin KType into a java.lang.reflect.Type, while the
 * remaining helpers stand alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE", "DEPRECATION")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class,
    ExperimentalStdlibApi::class, org.koin.core.annotation.KoinInternalApi::class)

package app.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.inputmethod.ExtractedText

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController

import com.raven.ai.chat.art.editor.MainActivity
import app.chat2.AudioViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import app.chat.ui.PlayPauseAction
import app.chat.ui.PrepareMediaCoroutine
import app.chat.ui.SaveMediaAction
import app.chat.ui.ConsentFormAction
import app.chat.ui.ResetPlaybackAction
import app.chat.ui.PlayerStateCallback
import app.chat.ui.playbackProgressLoop
import app.chat.dialogs.DialogComponents
import app.chat.dialogs.SaveGateDialogs
import app.chat2.ScreenNavAction
import app.imagegen2.ExportViewModel
import app.imagegen2.GenerateContent
import app.imagegen2.GenerateRequestHandler
import app.settings.ComposerCalls
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import chat.models.ChatState
import subscription.SetFlagAction

import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.util.isHardware
import coil.util.toPx
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.flow.first
import kotlinx.io.Source
import kotlinx.io.readAtMostTo
import kotlinx.io.readByteArray
import kotlin.math.roundToInt
import kotlin.reflect.GenericArrayTypeImpl
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.ParameterizedTypeImpl
import kotlin.reflect.WildcardTypeImpl
import kotlin.jvm.javaObjectType
import com.google.firebase.platforminfo.LibraryVersion

import java.io.EOFException
import java.lang.reflect.Modifier as ReflectModifier
import java.lang.reflect.Type
import java.nio.ByteBuffer

import kotlinx.coroutines.CoroutineScope

import org.koin.androidx.compose.defaultExtras
import org.koin.compose.currentKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

abstract class BasicTextLayout {

    /**
     * Subclasses decide what releasing means; no method in this class calls it.
     */
    abstract fun release()

    companion object {
        // A mutable, nullable static field exposed directly through @JvmField; no method in this
        // class reads or writes it.
        @JvmField
        var instance: ImageVector? = null

        /** Media player card: play/pause button, seek slider with position and duration labels and a trailing action. */
        @JvmStatic
        fun mediaPlayerCard(mediaUrl: String, openIAP: Function0<Unit>, composer: Composer, changed: Int) {
            // Every path through this method reaches endRestartGroup below, on both the skip
            // branch and the compose branch. A return placed between the two would leave the
            // composer's groups unbalanced.
            composer.startRestartGroup(1927130788)
            // Bits 1–3 of changed describe mediaUrl. When the caller left them 0 (uncertain),
            // composer.changed compares the URL with its stored value by equals and records 4
            // (different) or 2 (same); otherwise the caller's bits are kept.
            val dirtyUrl = if (changed and 6 == 0) (if (composer.changed(mediaUrl)) 4 else 2) or changed else changed
            // Bits 4–6 do the same for openIAP, but compared by instance: 32 means a new lambda
            // object, 16 the same one.
            val dirty = if (changed and 0x30 == 0) dirtyUrl or (if (composer.changedInstance(openIAP)) 32 else 16) else dirtyUrl
            // Mask 0x13 keeps the force bit 0 and the low bit of each parameter group. A result of
            // 18 means both parameters are same or static and no forced pass was requested; for
            // example, dirty 0x12 may skip while 0x14 (URL different) may not. Skipping also
            // requires composer.skipping.
            if (dirty and 0x13 == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Consumed from the composition local and captured by the consent and save
                // actions, which are rebuilt when a different Context instance arrives.
                val context = composer.consume(LocalContext) as Context
                // Six state holders follow. Each is created on first composition, when its slot
                // reads Composer.Empty, and reused afterwards. Slots are matched by position
                // within their keyed group, so adding, removing or reordering these blocks changes
                // which state each one reads.
                composer.startReplaceGroup(-589752978)
                var playingSlot = composer.rememberedValue()
                val empty = Composer.Empty
                // One structural-equality policy serves every mutableStateOf here, so a write
                // triggers recomposition only when the new value differs by equals.
                val policy = structuralEqualityPolicy<Any?>()
                if (playingSlot === empty) {
                    playingSlot = mutableStateOf<Any?>(false, policy)
                    composer.updateRememberedValue(playingSlot)
                }
                // Holds a Boolean behind an Any? type; every read in this method casts value to
                // Boolean.
                val playing = playingSlot as MutableState<Any?>
                // regroupRemembered closes the previous group and opens the next keyed one before
                // reading, so each holder keeps its own group.
                var progressSlot = regroupRemembered(composer, -589750992)
                if (progressSlot === empty) {
                    progressSlot = mutableFloatStateOf(0.0f)
                    composer.updateRememberedValue(progressSlot)
                }
                // The slider fraction starts at 0. Slider reads it, and the seek callback and the
                // progress loop receive the holder.
                val progress = progressSlot as ParcelableSnapshotMutableFloatState
                var positionSlot = regroupRemembered(composer, -589749073)
                if (positionSlot === empty) {
                    // Both time labels start as 0:00, the same m:ss shape that formatTime returns,
                    // until something writes to them.
                    positionSlot = mutableStateOf<Any?>("0:00", policy)
                    composer.updateRememberedValue(positionSlot)
                }
                val position = positionSlot as MutableState<Any?>
                var durationSlot = regroupRemembered(composer, -589747121)
                if (durationSlot === empty) {
                    durationSlot = mutableStateOf<Any?>("0:00", policy)
                    composer.updateRememberedValue(durationSlot)
                }
                val duration = durationSlot as MutableState<Any?>
                var loadingSlot = regroupRemembered(composer, -589745298)
                if (loadingSlot === empty) {
                    // While true, the play button and slider are disabled, the button gets a
                    // stronger tint and the duration label reads Loading... instead of a time.
                    loadingSlot = mutableStateOf<Any?>(false, policy)
                    composer.updateRememberedValue(loadingSlot)
                }
                val loading = loadingSlot as MutableState<Any?>
                var playerSlot = regroupRemembered(composer, -589742501)
                if (playerSlot === empty) {
                    // Null until a player is stored. The progress loop receives this holder typed
                    // as MutableState<android.media.MediaPlayer?>.
                    playerSlot = mutableStateOf<Any?>(null, policy)
                    composer.updateRememberedValue(playerSlot)
                }
                val mediaPlayer = playerSlot as MutableState<Any?>
                // Closes the last holder group opened by regroupRemembered.
                composer.endReplaceGroup()
                // The locals hold whether ads show (premium users see none) and the ad configs.
                val isPremium = !(composer.consume(AppTheme.LocalShowAds) as Boolean)
                // Passed with isPremium into SaveMediaAction. Both are compared with
                // composer.changed, so a different ad config rebuilds the trailing action.
                val billing = composer.consume(DialogComponents.LocalAdConfig) as config.AdConfig
                composer.startReplaceGroup(-589737330)
                // False at first. Only the dismiss, confirm and upgrade callbacks and the trailing
                // save action receive this holder.
                var dialogSlot = composer.rememberedValue()
                if (dialogSlot === empty) {
                    dialogSlot = mutableStateOf<Any?>(false, policy)
                    composer.updateRememberedValue(dialogSlot)
                }
                val showDialog = dialogSlot as MutableState<Any?>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-589735128)
                // The dialog and its three remembered callbacks are composed only while showDialog
                // is true. Once it turns false their groups leave the composition, so the next
                // showing creates the callbacks again.
                if (showDialog.value as Boolean) {
                    composer.startReplaceGroup(-589733560)
                    var dismissSlot = composer.rememberedValue()
                    if (dismissSlot === empty) {
                        // Created once per showing, since it captures only the remembered dialog
                        // state, whose identity never changes.
                        dismissSlot = SetFlagAction(showDialog as MutableState<Boolean>, 4)
                        composer.updateRememberedValue(dismissSlot)
                    }
                    val onDismiss = dismissSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-589730203)
                    val contextChanged = composer.changedInstance(context)
                    val iapBits = dirty and 0x70
                    // ConsentFormAction captures the Context, the dialog state, mediaUrl and
                    // openIAP. It is rebuilt when the URL bits equal 4, the Context instance
                    // differs, or openIAP's bits (dirty and 0x70) equal 32.
                    val confirmChanged = (dirty and 0xe == 4) or contextChanged or (iapBits == 32)
                    var confirmSlot = composer.rememberedValue()
                    if (confirmChanged || confirmSlot === empty) {
                        val action = ConsentFormAction(context, showDialog as MutableState<Boolean>, mediaUrl, openIAP, 0)
                        composer.updateRememberedValue(action)
                        confirmSlot = action
                    }
                    val onConfirm = confirmSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-589708670)
                    // ResetPlaybackAction captures openIAP and the dialog state, so only a new
                    // openIAP (bits equal 32) rebuilds it.
                    val iapChanged = iapBits == 32
                    var upgradeSlot = composer.rememberedValue()
                    if (iapChanged || upgradeSlot === empty) {
                        upgradeSlot = ResetPlaybackAction(openIAP, showDialog, 0)
                        composer.updateRememberedValue(upgradeSlot)
                    }
                    val onUpgrade = upgradeSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    ComposerCalls.run(composer) { SaveGateDialogs.watchAdOrUpgrade(onDismiss, onConfirm, onUpgrade) }
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-589702637)
                // A URL reported as different rebuilds the preparation lambda so that it captures
                // the new URL.
                val urlBits = dirty and 0xe
                val urlChanged = urlBits == 4
                var loadSlot = composer.rememberedValue()
                if (urlChanged || loadSlot === empty) {
                    // PrepareMediaCoroutine receives loading, the URL, duration, playing,
                    // progress, position and the player holder; the trailing null fills its last
                    // parameter.
                    val effect = PrepareMediaCoroutine(loading, mediaUrl, duration, playing, progress, position, mediaPlayer, null)
                    composer.updateRememberedValue(effect)
                    loadSlot = effect
                }
                val loadEffect = loadSlot as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // Keyed on mediaUrl, so a new URL cancels the running preparation and launches the
                // rebuilt one, while a recomposition with the same URL leaves the running
                // coroutine alone.
                ComposerCalls.run(composer) { LaunchedEffect(mediaUrl, loadEffect) }
                // Reading playing here makes this scope recompose whenever playback is flagged on
                // or off. The Boolean then becomes the key of the progress loop.
                val playingKey: Boolean = booleanValue(playing)
                composer.startReplaceGroup(-589671911)
                var playSlot = composer.rememberedValue()
                if (playSlot === empty) {
                    // Remembered once: the lambda captures only state holders, whose identities
                    // are fixed, so every relaunch reads their current values.
                    val progressLoop: suspend CoroutineScope.() -> Unit = { playbackProgressLoop(this, playing as MutableState<Boolean>, mediaPlayer as MutableState<android.media.MediaPlayer?>, progress, position as MutableState<String>) }
                    playSlot = progressLoop
                    composer.updateRememberedValue(playSlot)
                }
                val playEffect = playSlot as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // Each change of playingKey cancels the running loop and launches a fresh one; the
                // lambda itself is not a key.
                ComposerCalls.run(composer) { LaunchedEffect(playingKey, playEffect) }
                val unit = Unit
                composer.startReplaceGroup(-589653772)
                var disposeSlot = composer.rememberedValue()
                if (disposeSlot === empty) {
                    disposeSlot = PlayerStateCallback(mediaPlayer, 0)
                    composer.updateRememberedValue(disposeSlot)
                }
                val onDispose = disposeSlot as Function1<Any?, Any?>
                composer.endReplaceGroup()
                // Keyed on Unit, so the effect is set up once when the card enters the
                // composition, and its dispose result runs when the card leaves. The
                // PlayerStateCallback behind it receives the player holder.
                ComposerCalls.run(composer) { DisposableEffect(unit, onDispose as DisposableEffectScope.() -> DisposableEffectResult) }
                val modifier = Modifier
                // The card fills the width with 8dp outer padding. Clipping comes before the
                // background so the surfaceVariant fill follows the rounded corners.
                val cardModifier = modifier.fillMaxWidth(1.0f).padding(8.dp)
                // This 12 serves three roles: the corner radius for the card and the slider, the
                // card's inner padding, and the column's horizontal padding.
                val corner = 12f
                val clipped = cardModifier.clip(RoundedCornerShape(corner.dp))
                val colorScheme = LocalColorScheme
                val rowModifier = clipped.background((composer.consume(colorScheme) as ColorScheme).surfaceVariant, RectangleShape).padding(corner.dp)
                // The card body is a Row with Start arrangement and children centred vertically:
                // the play button, the weighted column, then the trailing button.
                val rowPolicy = ComposerCalls.value(composer) { rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically) }
                // The following steps emit the row's layout node by hand. The node is created on
                // first insertion or reused otherwise, then its measure policy, composition
                // locals, key hash and modifier are set, in that order.
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowNodeModifier = composer.materialize(rowModifier)
                val nodeFactory = ComposeUiNode.Constructor
                val validApplier = composer.applier is Applier<*>
                if (!validApplier) {
                    invalidApplier()
                }
                // Every startReusableNode needs one matching endNode. This row's pair is the final
                // endNode of the compose branch, after the trailing button.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is pushed to the node only when inserting or when it differs from
                // the remembered copy, so an unchanged hash costs no apply call on recomposition.
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(rowNodeModifier, setModifier)
                composer.startReplaceGroup(-2019744081)
                var toggleSlot = composer.rememberedValue()
                if (toggleSlot === empty) {
                    // Created once. PlayPauseAction captures the loading, player and playing
                    // holders, so each tap sees their current values.
                    toggleSlot = PlayPauseAction(loading, mediaPlayer, playing, 0)
                    composer.updateRememberedValue(toggleSlot)
                }
                val onToggle = toggleSlot as Function0<Unit>
                composer.endReplaceGroup()
                val buttonModifier = modifier.size(48.dp)
                val buttonColor: Color
                // Tint of the circular button background: primary at alpha 0.3 while loading, 0.1
                // otherwise.
                if (loading.value as Boolean) {
                    composer.startReplaceGroup(-2019736771)
                    buttonColor = (composer.consume(colorScheme) as ColorScheme).primary.copy(alpha = 0.3f)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2019733507)
                    buttonColor = (composer.consume(colorScheme) as ColorScheme).primary.copy(alpha = 0.1f)
                    composer.endReplaceGroup()
                }
                // The button's icon: a spinner while loading, else play or pause (as ScreenContent kind 0).
                ComposerCalls.run(composer) { IconButton(onToggle, buttonModifier.background(buttonColor, CircleShape),
                    !(loading.value as Boolean)) {
                    // The IconButton is disabled while loading (enabled is the negated flag), so
                    // the spinner sits on a button that ignores taps. The icon's content
                    // description follows the same playing flag as the icon.
                    if (loading.value as Boolean) {
                        CircularProgressIndicator(Modifier.padding(12.dp), MaterialTheme.colorScheme.primary, 2.dp)
                    } else {
                        Icon(if (playing.value as Boolean) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            if (playing.value as Boolean) "Pause" else "Play", Modifier.padding(12.dp), MaterialTheme.colorScheme.primary)
                    }
                } }
                // weight(1f, fill = true) gives the column all the width the two buttons leave,
                // minus 12dp on each side.
                val columnModifier = with(RowScopeInstance) { Modifier.weight(1f, true) }.padding(horizontal = corner.dp)
                val columnPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnNodeModifier = composer.materialize(columnModifier)
                if (!validApplier) {
                    invalidApplier()
                }
                // Second open node: the column holding the slider and the row of time labels.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(columnNodeModifier, setModifier)
                // Reading the float state here recomposes the slider whenever progress changes.
                val progressValue = progress.floatValue
                composer.startReplaceGroup(-1038805056)
                var seekSlot = composer.rememberedValue()
                if (seekSlot === empty) {
                    // Seeking moves the player to the fraction of its duration and shows the new position.
                    seekSlot = app.chat2.ActionCallback(progress, mediaPlayer, position, 1)
                    composer.updateRememberedValue(seekSlot)
                }
                // Remembered once. It receives the progress, player and position holders, and
                // Slider calls it with each newly dragged value.
                val onSeek = seekSlot as Function1<Any?, Any?>
                composer.endReplaceGroup()
                // A full-width track 24dp tall, clipped to the same 12dp radius as the card.
                val sliderModifier = modifier.fillMaxWidth(1.0f).height(24.dp).clip(RoundedCornerShape(corner.dp))
                val sliderEnabled = !(loading.value as Boolean)
                // Slider colours start from the AppColors provider rather than the material
                // ColorScheme, and fall back to SliderDefaults where a value is unspecified.
                val themeColors = AppTheme.lightProvider
                val colors = composer.consume(themeColors) as AppColors
                val thumbColor = colors.primary
                val activeTrackColor = (composer.consume(themeColors) as AppColors).primary
                // The inactive track is primary at 20% alpha, packed to Long so it can be checked
                // against the unspecified marker like the other colours.
                val inactiveTrackColor = Color((composer.consume(themeColors) as AppColors).primary.toULong()).copy(alpha = 0.2f).value.toLong()
                // Color.Unspecified packs to 16, so each colour taken from unspecified below fails
                // the != 16 test and uses its SliderDefaults value. Only thumb, active track and
                // inactive track can come from AppColors.
                val unspecified = Color.Unspecified.value.toLong()
                val defaults = with(SliderDefaults) { (composer.consume(colorScheme) as ColorScheme).defaultSliderColors }
                // 16L is the unspecified color: fall back to the material slider defaults
                val thumb = if (thumbColor == 16L) defaults.thumbColor.value.toLong() else thumbColor
                val activeTrack = if (activeTrackColor == 16L) defaults.activeTrackColor.value.toLong() else activeTrackColor
                val activeTicks = if (unspecified != 16L) unspecified else defaults.activeTickColor.value.toLong()
                val inactiveTrack = if (inactiveTrackColor == 16L) defaults.inactiveTrackColor.value.toLong() else inactiveTrackColor
                val inactiveTicks = if (unspecified != 16L) unspecified else defaults.inactiveTickColor.value.toLong()
                val disabledThumb = if (unspecified != 16L) unspecified else defaults.disabledThumbColor.value.toLong()
                val disabledActiveTrack = if (unspecified != 16L) unspecified else defaults.disabledActiveTrackColor.value.toLong()
                val disabledActiveTicks = if (unspecified != 16L) unspecified else defaults.disabledActiveTickColor.value.toLong()
                val disabledInactiveTrack = if (unspecified != 16L) unspecified else defaults.disabledInactiveTrackColor.value.toLong()
                val disabledInactiveTicks = if (unspecified != 16L) unspecified else defaults.disabledInactiveTickColor.value.toLong()
                // SliderColors takes ten colours by position: thumb, active track, active tick,
                // inactive track, inactive tick, then the disabled versions in the same order.
                // Reordering the arguments swaps colours without any error.
                val sliderColors = SliderColors(Color(thumb.toULong()), Color(activeTrack.toULong()), Color(activeTicks.toULong()),
                    Color(inactiveTrack.toULong()), Color(inactiveTicks.toULong()), Color(disabledThumb.toULong()),
                    Color(disabledActiveTrack.toULong()), Color(disabledActiveTicks.toULong()),
                    Color(disabledInactiveTrack.toULong()), Color(disabledInactiveTicks.toULong()))
                // Slider's value range defaults to 0..1, so progress holds a fraction of the media
                // rather than a time. The slider is disabled while loading.
                ComposerCalls.run(composer) { Slider(progressValue, onSeek as (Float) -> Unit, sliderModifier, sliderEnabled, colors = sliderColors) }
                // Third node: a row that pushes the position and duration labels to its two ends
                // with SpaceBetween, 4dp below the slider.
                val timesModifier = modifier.fillMaxWidth(1.0f).padding(top = 4.dp)
                val timesPolicy = ComposerCalls.value(composer) { rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top) }
                val timesHash = composer.compoundKeyHash
                val timesLocals = composer.currentCompositionLocalMap
                val timesNodeModifier = composer.materialize(timesModifier)
                if (!validApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(timesPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(timesLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != timesHash) {
                    composer.updateRememberedValue(timesHash); composer.apply(timesHash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(timesNodeModifier, setModifier)
                val positionText = position.value as String
                val typography = LocalTypography
                val labelStyle = (composer.consume(typography) as Typography).bodySmall
                val labelSize = 11.sp
                val weight = FontWeight.Medium
                // Both labels use bodySmall resized to 11sp with Medium weight, coloured
                // onSurfaceVariant.
                val positionStyle = labelStyle.copy(fontSize = labelSize, fontWeight = weight)
                val labelColor = (composer.consume(colorScheme) as ColorScheme).onSurfaceVariant
                ComposerCalls.run(composer) { Text(positionText, color = labelColor, style = positionStyle) }
                // While loading, the right-hand label reads Loading...; the left-hand label always
                // shows the position.
                val durationText = if (loading.value as Boolean) "Loading..." else duration.value as String
                val durationStyle = (composer.consume(typography) as Typography).bodySmall.copy(fontSize = 11.sp, fontWeight = weight)
                ComposerCalls.run(composer) { Text(durationText, color = labelColor, style = durationStyle) }
                // These two calls close the time row and then the column. The card row stays open
                // for the trailing button.
                composer.endNode()
                composer.endNode()
                composer.startReplaceGroup(-2019630565)
                // SaveMediaAction captures premium status, ad config, Context, URL and the dialog
                // state. A change in any of the first four rebuilds it; urlBits of 4 means
                // mediaUrl changed.
                val trailingChanged = composer.changed(isPremium) or composer.changed(billing) or composer.changedInstance(context) or (urlBits == 4)
                var trailingSlot = composer.rememberedValue()
                if (trailingChanged || trailingSlot === empty) {
                    val action = SaveMediaAction(isPremium, billing, context, mediaUrl, showDialog, 0)
                    composer.updateRememberedValue(action)
                    trailingSlot = action
                }
                val onTrailingClick = trailingSlot as Function0<Unit>
                composer.endReplaceGroup()
                // A 40dp trailing button whose content is the composable held in
                // ActionKeys.PLAYER_KEY. The endNode after it closes the card row.
                ComposerCalls.run(composer) { IconButton(onTrailingClick, modifier.size(40.dp), content = app.chat.ui.ActionKeys.PLAYER_KEY as @androidx.compose.runtime.Composable () -> Unit) }
                composer.endNode()
            }
            // endRestartGroup returns a scope when this call can be recomposed on its own;
            // otherwise it returns null and nothing is registered.
            val scope = composer.endRestartGroup()
            // changed or 1 sets the force bit, so the restarted call never takes the skip branch.
            // updateChangedFlags adapts the other bits for reuse.
            scope?.updateScope { c, _ -> mediaPlayerCard(mediaUrl, openIAP, c, updateChangedFlags(changed or 1)) }
        }

        @JvmStatic
        fun booleanValue(state: MutableState<Any?>): Boolean {
            return state.value as Boolean
        }

        /** Grid of the five prompt categories, each with its title and icon. */
        @JvmStatic
        fun categoryGrid(onSelect: Function1<Any?, Any?>?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-94703664)
            // onSelect is compared by instance: 4 for a different lambda, 2 for the same one.
            val dirty = if (changed and 6 == 0) (if (composer.changedInstance(onSelect)) 4 else 2) or changed else changed
            // Mask 3 keeps the force bit and onSelect's low bit. A result of 2 means onSelect is
            // same or static and no forced pass was requested.
            if (dirty and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Each pair holds a localized title and a drawable resource id. promptScreen keys
                // its suggestion map with the same string resources, so a selected title finds its
                // list by equals.
                val categories = arrayOf(
                    Pair(stringRes(composer, 2131886201), 2131230942),
                    Pair(stringRes(composer, 2131886298), 2131231035),
                    Pair(stringRes(composer, 2131886234), 2131231034),
                    Pair(stringRes(composer, 2131886470), 2131230939),
                    Pair(stringRes(composer, 2131886322), 2131231099)
                )
                // A fresh List is built on every pass, but composer.changed compares it by equals,
                // so unchanged titles keep the remembered content lambda.
                val list = listOf(*categories)
                // The cells are laid out in a horizontally scrolling LazyRow with 16dp content
                // padding on every side and 6dp between cells.
                val gridModifier = Modifier.fillMaxWidth(1.0f)
                val spacing = Arrangement.spacedBy(6.dp)
                val padding = 16f
                val contentPadding = PaddingValues(padding.dp, padding.dp, padding.dp, padding.dp)
                composer.startReplaceGroup(1406923802)
                // The content lambda captures both the list and onSelect. It is rebuilt when
                // onSelect's bits equal 4 or the titles differ, for example after the resource
                // strings resolve differently.
                val contentChanged = (dirty and 0xe == 4) or composer.changed(list)
                var contentSlot = composer.rememberedValue()
                if (contentChanged || contentSlot === Composer.Empty) {
                    // One grid cell per category: its icon and title; a tap selects the title.
                    contentSlot = { row: LazyListScope ->
                        row.items(list.size) { index -> CategoryCell.cell(list[index] as Pair<String, Int>, onSelect) }
                    }
                    composer.updateRememberedValue(contentSlot)
                }
                val content = contentSlot as Function1<Any?, Any?>
                composer.endReplaceGroup()
                ComposerCalls.run(composer) { LazyRow(gridModifier, contentPadding = contentPadding,
                    horizontalArrangement = spacing, content = content as LazyListScope.() -> Unit) }
            }
            val scope = composer.endRestartGroup()
            scope?.updateScope { c, _ -> categoryGrid(onSelect, c, updateChangedFlags(changed or 1)) }
        }

        @JvmStatic
        fun defaultScale(): Density {
            return Density(1.0f, 1.0f)
        }

        /** Prompt screen: prompt input, category grid and the suggestions of the selected category. */
        @JvmStatic
        fun promptScreen(viewModel: AudioViewModel?, navController: NavHostController, onBackPressed: Function0<Unit>, composer: Composer,
                changed: Int) {
            composer.startRestartGroup(-623536189)
            // The viewModel bits are set to 2 (same) without comparing, so a different view model
            // alone never forces this screen to recompose. navController is compared by instance
            // (32 different, 16 same).
            val dirtyModel = if (changed and 6 == 0) changed or 2 else changed
            val dirty = if (changed and 0x30 == 0) dirtyModel or (if (composer.changedInstance(navController)) 32 else 16) else dirtyModel
            val model: AudioViewModel?
            if (dirty and 0x13 == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                // On the skip branch the incoming viewModel is kept, and the restart lambda passes
                // it on.
                model = viewModel
            } else {
                // startDefaults and endDefaults bracket the resolution of the default view model.
                // defaultsInvalid tells the composer whether the defaults stored earlier can still
                // be reused.
                composer.startDefaults()
                val empty = Composer.Empty
                val vm: AudioViewModel
                // Bit 0 is set on a restart, because the updateScope lambda passes changed or 1
                // along with the model resolved earlier. That model is reused here instead of
                // being resolved again.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    vm = viewModel!!
                } else {
                    composer.startReplaceableGroup(414512006)
                    // The view model comes from Koin's current scope, not from a ViewModelStore,
                    // and is remembered until a different scope instance arrives. The
                    // changed(null) call compares a qualifier that is always null.
                    val koinScope = ComposerCalls.value(composer) { currentKoinScope() }
                    composer.startReplaceableGroup(1274527078)
                    composer.endReplaceGroup()
                    composer.startReplaceableGroup(511388516)
                    val scopeChanged = composer.changed(null) or composer.changed(koinScope)
                    var modelSlot = composer.rememberedValue()
                    if (scopeChanged || modelSlot === empty) {
                        modelSlot = koinScope.get<AudioViewModel>(AudioViewModel::class, null, null)
                        composer.updateRememberedValue(modelSlot)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    vm = modelSlot as AudioViewModel
                }
                model = vm
                composer.endDefaults()
                val contract = ActivityResultContracts.GetMultipleContents()
                composer.startReplaceGroup(-572377923)
                val modelChanged = composer.changedInstance(vm)
                var resultSlot = composer.rememberedValue()
                // Rebuilt for a new view model so that picked images reach the current one.
                if (modelChanged || resultSlot === empty) {
                    // The picked images join the prompt.
                    resultSlot = { uris: List<android.net.Uri> -> vm.addImages(uris.map { it.toString() }) }
                    composer.updateRememberedValue(resultSlot)
                }
                val onResult = resultSlot as Function1<Any?, Any?>
                composer.endReplaceGroup()
                // rememberLauncherForActivityResult registers with the activity result registry
                // and always calls the latest onResult, so the launch lambda below depends only on
                // the launcher instance.
                val launcher = ComposerCalls.value(composer) { rememberLauncherForActivityResult(contract, onResult as (List<android.net.Uri>) -> Unit) }
                composer.startReplaceGroup(-572374227)
                var categorySlot = composer.rememberedValue()
                val policy = structuralEqualityPolicy<Any?>()
                if (categorySlot === empty) {
                    // Holds the selected category's title, or null when none is chosen. Null hides
                    // the suggestion list.
                    categorySlot = mutableStateOf<Any?>(null, policy)
                    composer.updateRememberedValue(categorySlot)
                }
                val selectedCategory = categorySlot as MutableState<Any?>
                composer.endReplaceGroup()
                // collectAsState subscribes to uiState for as long as this composition lives. Each
                // emission recomposes the screen, and the new state supplies the prompt, images,
                // nano flag and loading flag.
                val state = ComposerCalls.value(composer) { vm.uiState.collectAsState() }.value as ChatState
                val context = composer.consume(LocalContext) as Context
                val focusManager = composer.consume(LocalFocusManager) as FocusManager
                val unit = Unit
                composer.startReplaceGroup(-572367676)
                val loadChanged = composer.changedInstance(vm)
                var loadSlot = composer.rememberedValue()
                // Keyed on Unit, so initialize runs once when the screen enters the composition. A
                // new view model rebuilds the lambda but does not relaunch it.
                if (loadChanged || loadSlot === empty) {
                    // The chat keeps the context to read the picked images.
                    val keepContext: suspend CoroutineScope.() -> Unit = { vm.initialize(context) }
                    loadSlot = keepContext
                    composer.updateRememberedValue(loadSlot)
                }
                val loadEffect = loadSlot as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                ComposerCalls.run(composer) { LaunchedEffect(unit, loadEffect) }
                // Six titles, each mapped to three suggestions, all from string resources. Lookups
                // use equals on the title string, so a selected title without an entry yields no
                // list.
                val topics = arrayOf(
                    Pair(stringRes(composer, 2131886201), listOf(stringRes(composer, 2131886310),
                        stringRes(composer, 2131886308), stringRes(composer, 2131886309))),
                    Pair(stringRes(composer, 2131886298), listOf(stringRes(composer, 2131886299),
                        stringRes(composer, 2131886204), stringRes(composer, 2131886393))),
                    Pair(stringRes(composer, 2131886470), listOf(stringRes(composer, 2131886472),
                        stringRes(composer, 2131886471), stringRes(composer, 2131886506))),
                    Pair(stringRes(composer, 2131886322), listOf(stringRes(composer, 2131886138),
                        stringRes(composer, 2131886488), stringRes(composer, 2131886205))),
                    Pair(stringRes(composer, 2131886234), listOf(stringRes(composer, 2131886323),
                        stringRes(composer, 2131886295), stringRes(composer, 2131886636))),
                    Pair(stringRes(composer, 2131886117), listOf(stringRes(composer, 2131886289),
                        stringRes(composer, 2131886487), stringRes(composer, 2131886493)))
                )
                // mapOf keeps the last pair when two titles resolve to the same string; with six
                // distinct titles every title keeps its own three suggestions.
                val topicMap: Map<*, *> = mapOf(*topics)
                (composer.consume(DialogComponents.LocalFontScale) as Number).toInt()
                composer.startReplaceGroup(-572313179)
                var dialogSlot = composer.rememberedValue()
                if (dialogSlot === empty) {
                    // The upgrade dialog flag, false at first; SetFlagAction receives it as the
                    // dismiss handler.
                    dialogSlot = mutableStateOf<Any?>(false, policy)
                    composer.updateRememberedValue(dialogSlot)
                }
                val showDialog = dialogSlot as MutableState<Any?>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-572311654)
                // Same pattern as the card: the dialog and its callbacks exist only while the flag
                // is true.
                if (showDialog.value as Boolean) {
                    composer.startReplaceGroup(-572309375)
                    var dismissSlot = composer.rememberedValue()
                    if (dismissSlot === empty) {
                        dismissSlot = SetFlagAction(showDialog as MutableState<Boolean>, 14)
                        composer.updateRememberedValue(dismissSlot)
                    }
                    val onDismiss = dismissSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-572307485)
                    val navChanged = composer.changedInstance(navController)
                    var confirmSlot = composer.rememberedValue()
                    // Rebuilt for a new navController, since the confirm lambda captures it along
                    // with the dialog state.
                    if (navChanged || confirmSlot === empty) {
                        // Upgrade closes the dialog and opens the paywall from the chat.
                        confirmSlot = { showDialog.value = false; ScreenNavAction(navController, 0).invoke() }
                        composer.updateRememberedValue(confirmSlot)
                    }
                    val onConfirm = confirmSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    ComposerCalls.run(composer) { SaveGateDialogs.upgrade(onDismiss, onConfirm) }
                }
                // Besides comparing vm, this call closes the dialog group opened before the if, so
                // the groups stay balanced whether or not the dialog was shown. It then opens the
                // group for the navigation lambda.
                val effectModelChanged = regroupChangedInstance(composer, -572301874, vm)
                val navEffectChanged = composer.changedInstance(navController) or effectModelChanged
                var navSlot = composer.rememberedValue()
                // Rebuilt when the navController or view model instance changes.
                if (navEffectChanged || navSlot === empty) {
                    // Once the first message is sent, the conversation opens in the chat route.
                    val openChat: suspend CoroutineScope.() -> Unit = { vm.uiState.first { it.messages.isNotEmpty() }; navController.navigate(app.textimage.Chat()) }
                    navSlot = openChat
                    composer.updateRememberedValue(navSlot)
                }
                val navEffect = navSlot as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // Keyed on Unit, so the first launched lambda suspends until uiState holds a
                // non-empty message list, then navigates once. A rebuilt lambda is not relaunched,
                // and leaving the composition cancels the wait.
                ComposerCalls.run(composer) { LaunchedEffect(unit, navEffect) }
                val modifier = Modifier
                val fill = Modifier.fillMaxSize()
                val themeColors = AppTheme.lightProvider
                // A full-screen column on the AppColors background, with children centred
                // horizontally and 16dp apart.
                val screenModifier = fill.background(Color((composer.consume(themeColors) as AppColors).background.toULong()),
                    RectangleShape)
                val spacing = 16f
                val columnPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.CenterHorizontally) }
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnNodeModifier = composer.materialize(screenModifier)
                val nodeFactory = ComposeUiNode.Constructor
                val validApplier = composer.applier is Applier<*>
                if (!validApplier) {
                    invalidApplier()
                }
                // This column node is closed by the final endNode of the compose branch, after the
                // optional suggestion list.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(columnNodeModifier, setModifier)
                // The title style comes from the darkProvider local read as AppTypography; its
                // colour comes from lightProvider's AppColors.
                val titleStyle = (composer.consume(AppTheme.darkProvider) as AppTypography).displaySmall
                val titleColor = Color((composer.consume(themeColors) as AppColors).contentPrimary.toULong())
                ComposerCalls.run(composer) { Text("What's on your mind?", color = titleColor, style = titleStyle) }
                val gap = 8f
                val inputModifier = modifier.padding(top = gap.dp)
                val prompt = state.prompt
                composer.startReplaceGroup(-867414981)
                val promptChanged = composer.changedInstance(vm)
                var promptSlot = composer.rememberedValue()
                // Bound references to vm's methods, rebuilt only for a new view model, so
                // mediaContent receives the same callback objects between passes.
                if (promptChanged || promptSlot === empty) {
                    promptSlot = vm::onPromptChange
                    composer.updateRememberedValue(promptSlot)
                }
                val promptReference = promptSlot
                val nanoChanged = regroupChangedInstance(composer, -867411945, vm)
                var nanoSlot = composer.rememberedValue()
                if (nanoChanged || nanoSlot === empty) {
                    nanoSlot = vm::toggleNano
                    composer.updateRememberedValue(nanoSlot)
                }
                val nanoReference = nanoSlot
                composer.endReplaceGroup()
                val onToggleNano = nanoReference as Function0<Unit>
                val onPromptChange = promptReference as Function1<Any?, Any?>
                composer.startReplaceGroup(-867410293)
                val focusNavChanged = composer.changedInstance(focusManager) or composer.changedInstance(navController)
                var focusNavSlot = composer.rememberedValue()
                if (focusNavChanged || focusNavSlot === empty) {
                    // Clears keyboard focus; rebuilt when the focus manager or navController
                    // instance changes.
                    focusNavSlot = { focusManager.clearFocus() }
                    composer.updateRememberedValue(focusNavSlot)
                }
                val onFocusNavigate = focusNavSlot as Function0<Unit>
                val changed11 = regroupChangedInstance(composer, -867401924, vm)
                var slot11 = composer.rememberedValue()
                if (changed11 || slot11 === empty) {
                    // The trailing Unit makes the lambda return Unit whatever sendMessage returns,
                    // matching the Function0<Unit> cast below.
                    slot11 = { vm.sendMessage(); Unit }
                    composer.updateRememberedValue(slot11)
                }
                val onAction11 = slot11 as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-867397824)
                val launcherChanged = composer.changedInstance(launcher)
                var launchSlot = composer.rememberedValue()
                if (launcherChanged || launchSlot === empty) {
                    // Opens the system picker restricted to images; chosen URIs arrive in onResult
                    // above.
                    launchSlot = { launcher.launch("image/*") }
                    composer.updateRememberedValue(launchSlot)
                }
                val onLaunch = launchSlot as Function0<Unit>
                val submitChanged = regroupChangedInstance(composer, -867405983, vm) or composer.changedInstance(focusManager)
                var submitSlot = composer.rememberedValue()
                if (submitChanged || submitSlot === empty) {
                    // Clears focus and removes the image whose string form equals uri.toString();
                    // rebuilt when the view model or focus manager changes.
                    submitSlot = { uri: Any? -> focusManager.clearFocus(); vm.removeImage(uri.toString()) }
                    composer.updateRememberedValue(submitSlot)
                }
                val onSubmit = submitSlot as Function1<Any?, Any?>
                val changed12 = regroupChangedInstance(composer, -867395808, vm)
                var slot12 = composer.rememberedValue()
                if (changed12 || slot12 === empty) {
                    slot12 = { }
                    composer.updateRememberedValue(slot12)
                }
                val onAction12 = slot12 as Function0<Unit>
                val changed13 = regroupChangedInstance(composer, -867393825, vm)
                var slot13 = composer.rememberedValue()
                if (changed13 || slot13 === empty) {
                    // Recording starts with the composition's Context. The handler in slot17 stops
                    // the recording and then removes it, in that order.
                    slot13 = { vm.startRecording(context) }
                    composer.updateRememberedValue(slot13)
                }
                val onAction13 = slot13 as Function0<Unit>
                val changed15 = regroupChangedInstance(composer, -867391840, vm)
                var slot15 = composer.rememberedValue()
                if (changed15 || slot15 === empty) {
                    slot15 = { vm.stopRecording() }
                    composer.updateRememberedValue(slot15)
                }
                val onAction15 = slot15 as Function0<Unit>
                val changed14 = regroupChangedInstance(composer, -867389791, vm)
                var slot14 = composer.rememberedValue()
                if (changed14 || slot14 === empty) {
                    slot14 = { }
                    composer.updateRememberedValue(slot14)
                }
                val onAction14 = slot14 as Function0<Unit>
                val changed16 = regroupChangedInstance(composer, -867387711, vm)
                var slot16 = composer.rememberedValue()
                if (changed16 || slot16 === empty) {
                    slot16 = { }
                    composer.updateRememberedValue(slot16)
                }
                val onAction16 = slot16 as Function0<Unit>
                val changed17 = regroupChangedInstance(composer, -867374275, vm)
                var slot17 = composer.rememberedValue()
                if (changed17 || slot17 === empty) {
                    slot17 = { vm.stopRecording(); vm.removeRecording() }
                    composer.updateRememberedValue(slot17)
                }
                val onAction17 = slot17 as Function0<Unit>
                val result4Changed = regroupChangedInstance(composer, -867384857, vm)
                var result4Slot = composer.rememberedValue()
                if (result4Changed || result4Slot === empty) {
                    result4Slot = { _: Any? -> Unit }
                    composer.updateRememberedValue(result4Slot)
                }
                val onResult4 = result4Slot as Function1<Any?, Any?>
                val changed18 = regroupChangedInstance(composer, -867382748, vm)
                var slot18 = composer.rememberedValue()
                if (changed18 || slot18 === empty) {
                    slot18 = { }
                    composer.updateRememberedValue(slot18)
                }
                val onAction18 = slot18 as Function0<Unit>
                val changed19 = regroupChangedInstance(composer, -867380699, vm)
                var slot19 = composer.rememberedValue()
                if (changed19 || slot19 === empty) {
                    slot19 = { }
                    composer.updateRememberedValue(slot19)
                }
                val onAction19 = slot19 as Function0<Unit>
                val changed20 = regroupChangedInstance(composer, -867378685, vm)
                var slot20 = composer.rememberedValue()
                if (changed20 || slot20 === empty) {
                    slot20 = { }
                    composer.updateRememberedValue(slot20)
                }
                val onAction20 = slot20 as Function0<Unit>
                val result5Changed = regroupChangedInstance(composer, -867376719, vm)
                var result5Slot = composer.rememberedValue()
                if (result5Changed || result5Slot === empty) {
                    result5Slot = { _: Any? -> Unit }
                    composer.updateRememberedValue(result5Slot)
                }
                val onResult5 = result5Slot as Function1<Any?, Any?>
                composer.endReplaceGroup()
                // The handlers are positional, so their order here must match mediaContent's parameter
                // order. The chat's view model records but does not pause recordings, stop an answer
                // or play clips back, so those handlers do nothing.
                media.MediaFiles.mediaContent(inputModifier, prompt, state.imageUris, state, state.isNano, onToggleNano, onPromptChange,
                    onFocusNavigate, onAction11, state.isLoading, onLaunch, onSubmit, onAction12, onAction13, onAction15,
                    onAction14, onAction16, onAction17, onResult4, onAction18, onAction19, onAction20, onResult5,
                    composer, 6, 0, 0)
                // Created once. PlayerStateCallback receives the selected-category holder, and
                // categoryGrid hands this callback to every cell.
                composer.startReplaceGroup(-867371595)
                var selectSlot = composer.rememberedValue()
                if (selectSlot === empty) {
                    selectSlot = PlayerStateCallback(selectedCategory, 3)
                    composer.updateRememberedValue(selectSlot)
                }
                val onCategorySelected = selectSlot as Function1<Any?, Any?>
                composer.endReplaceGroup()
                // changed of 6 puts 0b011 (static) in onSelect's bits. categoryGrid then skips its
                // instance comparison, and its dirty and 3 test yields 2, so it may skip.
                categoryGrid(onCategorySelected, composer, 6)
                // Reading selectedCategory here makes the screen recompose when a category is
                // picked or cleared.
                val category = selectedCategory.value as String?
                composer.startReplaceGroup(-867368308)
                if (category != null) {
                    // A top-aligned column of suggestions with 16dp padding on each side, emitted
                    // only while a category is selected.
                    val listModifier = modifier.padding(horizontal = spacing.dp)
                    val listPolicy = ComposerCalls.value(composer) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val listHash = composer.compoundKeyHash
                    val listLocals = composer.currentCompositionLocalMap
                    val listNodeModifier = composer.materialize(listModifier)
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(listPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(listLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != listHash) {
                        composer.updateRememberedValue(listHash); composer.apply(listHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(listNodeModifier, setModifier)
                    // A title missing from topicMap gives null, and the column stays empty.
                    val suggestions = topicMap[category] as List<*>?
                    composer.startReplaceGroup(1899882587)
                    if (suggestions != null) {
                        var index = 0
                        for (item in suggestions) {
                            val next = index + 1
                            // index can only turn negative through Int overflow, which would need
                            // more items than a List can hold.
                            if (index < 0) {
                                throw ArithmeticException("Index overflow has happened.")
                            }
                            val suggestion = item as String
                            ComposerCalls.run(composer) { Spacer(modifier.height(gap.dp)) }
                            composer.startReplaceGroup(-1080960741)
                            // Rebuilt when the view model or the suggestion text changes. Each
                            // row's slot lives in a group opened inside the loop, so rows match up
                            // by their position in the list.
                            val itemChanged = composer.changedInstance(vm) or composer.changed(suggestion)
                            var clickSlot = composer.rememberedValue()
                            if (itemChanged || clickSlot === empty) {
                                // A suggestion becomes the prompt and closes the list.
                                clickSlot = { vm.onPromptChange(suggestion); selectedCategory.value = null }
                                composer.updateRememberedValue(clickSlot)
                            }
                            val onSuggestionClick = clickSlot as Function0<Unit>
                            composer.endReplaceGroup()
                            ComposerCalls.run(composer) { CategoryCell.suggestion(suggestion, onSuggestionClick) }
                            composer.startReplaceGroup(1899891032)
                            // The map is read again here and is non-null because suggestions was.
                            // With three suggestions, indexes 0 and 1 get a divider and index 2
                            // does not.
                            val current = topicMap[category]!!
                            // divider between suggestions, not after the last one
                            if (index != (current as List<*>).lastIndex) {
                                // A 1dp divider in a fixed ARGB colour given as a Long.
                                ComposerCalls.run(composer) { HorizontalDivider(Modifier, 1.dp, Color(4282002252L)) }
                            }
                            composer.endReplaceGroup()
                            index = next
                        }
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // Closes the screen column opened at the start of the compose branch.
                composer.endNode()
            }
            val scope = composer.endRestartGroup()
            // Passing model lets a restart reuse the view model resolved on this pass, through the
            // bit-0 check in the defaults block.
            scope?.updateScope { c, _ -> promptScreen(model, navController, onBackPressed, c, updateChangedFlags(changed or 1)) }
        }

        /** Text with the given attributes merged into [style]. */
        @JvmStatic
        fun styledText(text: AnnotatedString, modifier: Modifier, color: Color, fontSize: TextUnit, fontStyle: FontStyle?,
                fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: TextUnit, textDecoration: TextDecoration?,
                textAlign: TextAlign?, lineHeight: TextUnit, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                inlineContent: Map<*, *>, onTextLayout: Function1<Any?, Any?>?, style: TextStyle, composer: Composer, changed: Int,
                changed1: Int) {
            composer.startRestartGroup(1475122251)
            // Each parameter gets a 3-bit group. text through textAlign fill ten groups of changed
            // (bits 1–30); lineHeight through style fill eight groups of changed1. Uncertain
            // groups are resolved here to the different (4 shifted) or same (2 shifted) value.
            var dirty = if (changed and 6 == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.changed(color)) 256 else 128)
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or (if (composer.changed(fontSize)) 2048 else 1024)
            }
            if (changed and 0x6000 == 0) {
                dirty = dirty or (if (composer.changed(fontStyle)) 16384 else 8192)
            }
            if (changed and 0x30000 == 0) {
                dirty = dirty or (if (composer.changed(fontWeight)) 131072 else 65536)
            }
            if (changed and 0x180000 == 0) {
                dirty = dirty or (if (composer.changed(fontFamily)) 1048576 else 524288)
            }
            if (changed and 0xc00000 == 0) {
                dirty = dirty or (if (composer.changed(letterSpacing)) 8388608 else 4194304)
            }
            if (changed and 0x6000000 == 0) {
                dirty = dirty or (if (composer.changed(textDecoration)) 67108864 else 33554432)
            }
            if (changed and 0x30000000 == 0) {
                dirty = dirty or (if (composer.changed(textAlign)) 536870912 else 268435456)
            }
            var dirty1 = if (changed1 and 6 == 0) (if (composer.changed(lineHeight)) 4 else 2) or changed1 else changed1
            if (changed1 and 0x30 == 0) {
                dirty1 = dirty1 or (if (composer.changed(overflow)) 32 else 16)
            }
            if (changed1 and 0x180 == 0) {
                dirty1 = dirty1 or (if (composer.changed(softWrap)) 256 else 128)
            }
            if (changed1 and 0xc00 == 0) {
                dirty1 = dirty1 or (if (composer.changed(maxLines)) 2048 else 1024)
            }
            if (changed1 and 0x6000 == 0) {
                dirty1 = dirty1 or (if (composer.changed(minLines)) 16384 else 8192)
            }
            if (changed1 and 0x30000 == 0) {
                // inlineContent and onTextLayout are compared by instance; every other parameter
                // is compared by equals.
                dirty1 = dirty1 or (if (composer.changedInstance(inlineContent)) 131072 else 65536)
            }
            if (changed1 and 0x180000 == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onTextLayout)) 1048576 else 524288)
            }
            if (changed1 and 0xc00000 == 0) {
                dirty1 = dirty1 or (if (composer.changed(style)) 8388608 else 4194304)
            }
            // Skipping requires the force bit clear and every group in both words reporting same
            // or static, which is what the two masked comparisons test, plus composer.skipping.
            if ((0x12492493 and dirty) == 306783378 && (0x492493 and dirty1) == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Arguments left unspecified (Color.Unspecified, TextUnit.Unspecified or null)
                // keep the style's own values, and specified ones override them. A null textAlign
                // becomes TextAlign.Unspecified so that it too keeps the style's alignment.
                val mergedStyle = style.merge(color = color, fontSize = fontSize, fontWeight = fontWeight, fontStyle = fontStyle,
                    fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration,
                    textAlign = textAlign ?: TextAlign.Unspecified, lineHeight = lineHeight)
                val shifted = dirty1 shl 9
                val flags = (dirty and 0x7e) or ((dirty1 shr 9) and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or
                        (0x380000 and shifted) or (0x1c00000 and shifted) or (shifted and 0xe000000)
                // overflow arrives as an Int and is wrapped in TextOverflow. BasicText requires
                // minLines and maxLines to be positive with minLines no greater than maxLines.
                ComposerCalls.run(composer) { BasicText(text, modifier, mergedStyle, onTextLayout as ((TextLayoutResult) -> Unit)?,
                    TextOverflow(overflow), softWrap, maxLines, minLines, inlineContent as Map<String, InlineTextContent>) }
            }
            val scope = composer.endRestartGroup()
            // Only the first word gets the force bit; changed1 is passed through
            // updateChangedFlags unchanged otherwise.
            scope?.updateScope { c, _ -> styledText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent,
                    onTextLayout, style, c, updateChangedFlags(changed or 1), updateChangedFlags(changed1)) }
        }

        /** Screen backed by a Koin-resolved view model, wired to navigation callbacks. */
        @JvmStatic
        fun featureScreen(navController: NavHostController, viewModel: ExportViewModel?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1509857677)
            // navController is compared by instance: 4 for a different controller, 2 for the same
            // one.
            val dirtyNav = if (changed and 6 == 0) (if (composer.changedInstance(navController)) 4 else 2) or changed else changed
            var model = viewModel
            // The viewModel group is set to 0x10 (same) without comparing. Mask 0x13 then tests
            // the force bit and the low bits of both groups; 18 means the pass may skip.
            if (((if (changed and 0x30 == 0) dirtyNav or 0x10 else dirtyNav) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // On a restart (bit 0 set) the model passed back by the restart lambda is kept,
                // and no view model is resolved.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1614864554)
                    // The ViewModelStoreOwner scopes the view model: resolveViewModel works
                    // against owner.viewModelStore, so the same owner yields the same
                    // ExportViewModel across recompositions.
                    val owner = ComposerCalls.value(composer) { LocalViewModelStoreOwner.current }
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    val extras = ComposerCalls.value(composer) { defaultExtras(owner) }
                    // The owner's creation extras and the current Koin scope are the two
                    // composition-derived inputs to resolveViewModel.
                    val koinScope = ComposerCalls.value(composer) { currentKoinScope() }
                    val resolved = resolveViewModel(ExportViewModel::class, owner.viewModelStore, null, extras, null,
                        koinScope, null)
                    composer.endReplaceGroup()
                    model = resolved as ExportViewModel
                }
                composer.endDefaults()
                val context = composer.consume(LocalContext) as Context
                // The locals hold whether ads show (premium users see none) and the ad configs.
                val isPremium = !(composer.consume(AppTheme.LocalShowAds) as Boolean)
                val billing = composer.consume(DialogComponents.LocalAdConfig) as config.AdConfig
                composer.startReplaceGroup(-1270757844)
                val openChanged = composer.changedInstance(navController)
                var openSlot = composer.rememberedValue()
                val empty = Composer.Empty
                if (openChanged || openSlot === empty) {
                    // GenerateRequestHandler receives the navController and is typed as a callback
                    // taking two strings and a flag; a new navController rebuilds it.
                    openSlot = GenerateRequestHandler(navController)
                    composer.updateRememberedValue(openSlot)
                }
                val onOpen = openSlot as (String, String, Boolean) -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1270749288)
                // The back action captures the navController, premium status, ad config and
                // Context, so a change in any of them rebuilds it.
                val actionChanged = composer.changedInstance(navController) or composer.changed(isPremium) or composer.changed(billing) or
                    composer.changedInstance(context)
                var actionSlot = composer.rememberedValue()
                if (actionChanged || actionSlot === empty) {
                    // Back leaves the screen; a free user sees an interstitial on the way when the loaded ad configs ask for one,
                    // and its end offers the paywall (text2img_interstitial_ad_back).
                    val action = {
                        navController.popBackStack()
                        if (!isPremium && context is MainActivity && context.viewModel.value.state.value.showInterstitialOnBackPress) {
                            ads.rewarded.InterstitialManager.getInstance().showPrimary(context, app.chat2.InterstitialAdListener(navController, 3))
                        }
                        Unit
                    }
                    composer.updateRememberedValue(action)
                    actionSlot = action
                }
                val onAction = actionSlot as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1270727829)
                val backChanged = composer.changedInstance(navController)
                var backSlot = composer.rememberedValue()
                if (backChanged || backSlot === empty) {
                    backSlot = ScreenNavAction(navController, 21)
                    composer.updateRememberedValue(backSlot)
                }
                val onBack = backSlot as Function0<Unit>
                composer.endReplaceGroup()
                // model!! relies on model having been resolved in the defaults block or passed
                // back by the restart lambda.
                ComposerCalls.run(composer) { GenerateContent(model!!, onOpen, onAction, onBack) }
            }
            val scope = composer.endRestartGroup()
            scope?.updateScope { c, _ -> featureScreen(navController, model, c, updateChangedFlags(changed or 1)) }
        }

        // Renders a reflection Type as text. Classes use their binary name, arrays use the element
        // name followed by one [] per dimension, and any other Type uses its own toString.
        @JvmStatic
        fun typeToString(type: Type): String {
            val result: String
            if (type is Class<*>) {
                if (type.isArray) {
                    // generateSequence follows componentType until it returns null. For String[][]
                    // it yields String[][], String[] and String, so last() is the element class
                    // and the count reaches 3.
                    val components = generateSequence(type as Class<*>) { it.componentType }
                    val builder = StringBuilder().append((components.last() as Class<*>).name)
                    var count = 0
                    val iterator = components.iterator()
                    while (iterator.hasNext()) {
                        iterator.next()
                        if (++count < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                    }
                    // count − 1 brackets are appended: String[][] gives java.lang.String[][], and
                    // int[] (count 2) gives int[].
                    result = builder.append("[]".repeat(count - 1)).toString()
                } else {
                    result = type.name
                }
            } else {
                result = type.toString()
            }
            return result
        }

        // Replaces the top byte of an ARGB int with alpha, keeping the RGB bits. For example,
        // color 0x00123456 with alpha 0x80 gives 0x80123456. Alpha values above 255 spill past bit
        // 31 and are lost in the shift.
        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int {
            return (color and 0xffffff) or (alpha shl 24)
        }

        // Builds the message for an empty half-open range by concatenation, so from 5 and until 5
        // give Random range is empty: [5, 5). and null arguments print as null.
        @JvmStatic
        fun emptyRangeMessage(from: Number?, until: Number?): String {
            return "Random range is empty: [" + from + ", " + until + ")."
        }

        // Converts a KType into a Java reflection Type. Plain classes and arrays return a Class or
        // a generic array type; generic classes go through createParameterizedType, which calls
        // argumentType for each argument, and argumentType calls back here.
        @JvmStatic
        fun computeJavaType(kType: KType, forceWrapper: Boolean): Type {
            val classifier = kType.classifier
            if (classifier !is KClass<*>) {
                // Only class classifiers are handled; a type parameter such as T throws
                // UnsupportedOperationException.
                throw UnsupportedOperationException("Unsupported type classifier: $kType")
            }
            var type: Type
            val jClass: Class<*>
            // forceWrapper picks the boxed class, so Int becomes java.lang.Integer; without it,
            // Int maps to the primitive int.
            if (forceWrapper) {
                jClass = classifier.javaObjectType
                type = jClass
            } else {
                jClass = classifier.java
                type = jClass
            }
            val arguments = kType.arguments
            // A type with no arguments, such as String or IntArray, is just its class.
            if (arguments.isEmpty()) {
                return type
            }
            if (jClass.isArray) {
                // An array whose component class is primitive is returned as its class, whatever
                // its argument says.
                if (jClass.componentType.isPrimitive) {
                    return type
                }
                // singleOrNull gives null for zero arguments or for more than one, and either case
                // throws IllegalArgumentException.
                val argument = arguments.singleOrNull() as KTypeProjection?
                if (argument == null) {
                    throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $kType")
                }
                val variance = argument.variance
                // Star maps to −1 and in to 1; both return the array class unchanged. Invariant
                // (2) and out (3) compute the element type, and only an element that is not a
                // plain Class, for example Array<List<String>>, turns the result into a
                // GenericArrayTypeImpl.
                val mapped = if (variance == null) -1 else when (variance) { KVariance.IN -> 1; KVariance.INVARIANT -> 2; KVariance.OUT -> 3 }
                if (mapped != -1 && mapped != 1) {
                    if (mapped != 2 && mapped != 3) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The element type is computed with forceWrapper false, so Array<Int> keeps
                    // the array class chosen above.
                    val elementType = computeJavaType(argument.type!!, false)
                    if (elementType !is Class<*>) {
                        type = GenericArrayTypeImpl(elementType)
                    }
                }
                return type
            }
            // Any other generic class, for example Map<String, Int>, becomes a parameterized type
            // whose arguments are boxed wildcards or types from argumentType.
            return createParameterizedType(jClass, arguments)
        }

        // Renders a Drawable into a Bitmap scaled by Coil's size multiplier. A BitmapDrawable
        // whose bitmap already fits is returned without copying; otherwise a new bitmap is created
        // and the drawable is drawn into it.
        @JvmStatic
        fun toBitmap(drawable: Drawable, config: Bitmap.Config?, size: Size, scale: Scale,
                allowInexactSize: Boolean): Bitmap {
            // The fast path returns the drawable's own bitmap when its config matches the target
            // and either an inexact size is allowed or the computed multiplier is exactly 1.0.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // The bitmap is reused only when its config equals the target. The target is
                // ARGB_8888 when config is null or config.isHardware holds.
                if (bitmap.config == (if (config != null && !config.isHardware) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val original = Size.ORIGINAL
                    // When size equals Size.ORIGINAL the bitmap's own width and height are the target,
                    // so only scale can change the multiplier.
                    if (DecodeUtils.computeSizeMultiplier(width, height, if (size == original) bitmap.width else size.width.toPx(scale),
                            if (size == original) bitmap.height else size.height.toPx(scale), scale) == 1.0) {
                        return bitmap
                    }
                }
            }
            val mutated = drawable.mutate()
            val isBitmapDrawable = mutated is BitmapDrawable
            val widthBitmap = (if (isBitmapDrawable) mutated as BitmapDrawable else null)?.bitmap
            // The size comes from the bitmap for a BitmapDrawable and from the intrinsic size
            // otherwise. A non-positive value, such as the −1 a colour drawable reports, falls
            // back to 512 for that dimension.
            var width = widthBitmap?.width ?: mutated.intrinsicWidth
            var height = 512
            if (width <= 0) {
                width = 512
            }
            val heightBitmap = (if (isBitmapDrawable) mutated as BitmapDrawable else null)?.bitmap
            val intrinsicHeight = heightBitmap?.height ?: mutated.intrinsicHeight
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val original = Size.ORIGINAL
            // The same target rule as the fast path, now applied to the fallback sizes. A
            // multiplier below 1 shrinks the output and one above 1 enlarges it.
            val multiplier = DecodeUtils.computeSizeMultiplier(width, height, if (size == original) width else size.width.toPx(scale),
                if (size == original) height else size.height.toPx(scale), scale)
            // Example: width 512 and multiplier 0.5 give 256.0.roundToInt().
            val scaledWidth = (width * multiplier).roundToInt()
            val scaledHeight = (multiplier * height).roundToInt()
            // A Canvas cannot draw into a hardware bitmap, so a hardware or missing config becomes
            // ARGB_8888.
            val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight,
                if (config == null || config.isHardware) Bitmap.Config.ARGB_8888 else config)
            // The drawable's bounds are saved, set to the bitmap's size for drawing, then
            // restored, so the drawable keeps its own layout bounds afterwards.
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutated.setBounds(0, 0, scaledWidth, scaledHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(left, top, right, bottom)
            return bitmap
        }

        // Wraps a fixed name and version pair as a LibraryVersion component for Firebase's
        // component runtime. The pair is created once, and the factory returns that same instance
        // on every call.
        @JvmStatic
        fun createComponent(name: String?, value: String?): Component<*> {
            val component = LibraryVersion.create(name, value)
            // Both component builders are set-type (intoSet).
            val builder = Component.intoSetBuilder(LibraryVersion::class.java)
            builder.factory { component }
            return builder.build()
        }

        // Builds a ParameterizedType, choosing the owner type by how jClass is nested. The
        // arguments are KTypeProjection items converted through argumentType.
        @JvmStatic
        fun createParameterizedType(jClass: Class<*>, arguments: List<*>): Type {
            // A null declaringClass means a top-level class: every argument belongs to jClass and
            // there is no owner type.
            val ownerClass = jClass.declaringClass
            if (ownerClass == null) {
                val types = ArrayList<Type>(arguments.size)
                for (argument in arguments) {
                    types.add(argumentType(argument as KTypeProjection))
                }
                return ParameterizedTypeImpl(jClass, null, types)
            }
            // A static nested class takes every argument itself; its owner is recorded as the raw
            // declaring class.
            if (ReflectModifier.isStatic(jClass.modifiers)) {
                val types = ArrayList<Type>(arguments.size)
                for (argument in arguments) {
                    types.add(argumentType(argument as KTypeProjection))
                }
                return ParameterizedTypeImpl(jClass, ownerClass, types)
            }
            // For an inner class, Kotlin lists the inner class's own arguments first and the outer
            // class's after them. For example, Outer<A>.Inner<B> has arguments [B, A]; Inner has 1
            // type parameter, so [A] builds the owner Outer<A> recursively and [B] stays with
            // Inner.
            val length = jClass.typeParameters.size
            val ownerType = createParameterizedType(ownerClass, arguments.subList(length, arguments.size))
            val ownArguments = arguments.subList(0, length)
            val types = ArrayList<Type>(ownArguments.size)
            for (argument in ownArguments) {
                types.add(argumentType(argument as KTypeProjection))
            }
            return ParameterizedTypeImpl(jClass, ownerType, types)
        }

        // mask stands in for default arguments: bit 1 sets the separator to ", " and bit 0x20
        // drops transform. The prefix and postfix are empty. For example, [1, "a", 'b'] with mask
        // 1 gives 1, a, b.
        @JvmStatic
        fun joinToString(list: List<*>, separator: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String {
            var sep = separator
            var fn = transform
            if (mask and 1 != 0) {
                sep = ", "
            }
            if (mask and 0x20 != 0) {
                fn = null
            }
            val builder = StringBuilder()
            builder.append("")
            val size = list.size
            var count = 0
            for (index in 0 until size) {
                val element = list[index]
                var isText = true
                // The separator goes before every element except the first, so an empty list
                // yields an empty string.
                if (++count > 1) {
                    builder.append(sep)
                }
                // When a transform is present it alone decides each element's text.
                if (fn != null) {
                    builder.append(fn(element))
                    continue
                }
                // A null element counts as text and is appended as null. Other CharSequences are
                // appended as they are, a Char as one character, and anything else through
                // toString.
                if (element != null) {
                    isText = element is CharSequence
                }
                if (isText) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }

        /** Formats milliseconds as m:ss. */
        @JvmStatic
        fun formatTime(millis: Int): String {
            // Integer division drops partial seconds: 125999 ms gives 125 s, which prints as 2:05.
            // Minutes are not capped at 59, so 3723000 ms prints as 62:03.
            val seconds = millis / 1000
            return (seconds / 60).toString() + ":" + (seconds % 60).toString().padStart(2, '0')
        }

        // Declares a required Context dependency, so the Firebase runtime supplies a Context when
        // the factory runs, and the extractor turns it into the version string. A null extractor
        // surfaces only when the factory runs, through !!, not when the component is built.
        @JvmStatic
        fun createContextComponent(name: String?, extractor: LibraryVersionComponent.VersionExtractor<Context>?): Component<*> {
            val builder = Component.intoSetBuilder(LibraryVersion::class.java)
            builder.add(Dependency.required(Context::class.java))
            builder.factory { c -> LibraryVersion.create(name, extractor!!.extract(c.get(Context::class.java))) }
            return builder.build()
        }

        // Converts one KTypeProjection into a Java type argument. Null variance is the star
        // projection. Ordinal 0 (invariant) gives the type itself, 1 (in) gives ? super T, and 2
        // (out) gives ? extends T. Arguments always use boxed classes, so List<in Int> becomes
        // List<? super Integer>.
        @JvmStatic
        fun argumentType(projection: KTypeProjection): Type {
            val variance = projection.variance ?: return WildcardTypeImpl.STAR
            val argument = projection.type!!
            val ordinal = variance.ordinal
            val type: Type
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    type = WildcardTypeImpl(computeJavaType(argument, true), null)
                } else {
                    type = WildcardTypeImpl(null, computeJavaType(argument, true))
                }
            } else {
                type = computeJavaType(argument, true)
            }
            return type
        }

        // Reads an ActivityResult parcelable from the bundle under key.
        @JvmStatic
        fun getActivityResult(bundle: Bundle, key: String?): Any? {
            // From API 34 the typed read from BundleCompat is used. Below that, the untyped
            // getParcelable result is checked with isInstance, so a missing key or a value of
            // another class returns null.
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleCompat.getParcelable(bundle, key, ActivityResult::class.java)
            }
            val resultClass = ActivityResult::class.java
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (!resultClass.isInstance(parcelable)) null else parcelable
        }

        // Suspends until the response channel is exhausted and returns the whole body as one
        // ByteArray held in memory.
        @JvmStatic
        suspend fun readBody(response: HttpResponse) = response.bodyAsChannel().readRemaining().readByteArray()

        /** Fills [buffer] from the packet, throwing when the packet runs out first. */
        @JvmStatic
        fun Source.readFully(buffer: ByteBuffer) {
            while (buffer.hasRemaining()) {
                // Each read copies what the packet holds, up to what the buffer still needs. An
                // exhausted packet (-1) ends the loop, and the EOFException below follows.
                if (readAtMostTo(buffer) == -1) {
                    break
                }
            }
            // For example, a 10-byte buffer fed from a packet that holds 6 bytes stops at −1 with
            // 4 remaining, and the message reports 4 more bytes required.
            if (buffer.hasRemaining()) {
                throw EOFException("Not enough data in packet to fill buffer: " + buffer.remaining()
                        + " more bytes required")
            }
        }

        // Queues the runnable on the main looper with zero delay. Even a call from the main thread
        // therefore runs it later, after the current message, and never inline.
        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        // Reports the whole text as changed: startOffset 0, partialStartOffset −1 and
        // partialEndOffset equal to the text length. selection.min and max order the ends, so a
        // reversed selection still gives start ≤ end. Flag 1, FLAG_SINGLE_LINE, is set only when
        // the text contains no newline.
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val extracted = ExtractedText()
            val text = value.annotatedString.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = value.selection
            extracted.selectionStart = selection.min
            extracted.selectionEnd = selection.max
            extracted.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
            return extracted
        }

        /** The outlined "end the group, start the next, read its slot" step of the remember groups. */
        private fun regroupRemembered(composer: Composer, key: Int): Any? {
            // The caller must already have a replace group open, and must close the group opened
            // here. Keys have to stay stable between passes so that each remembered slot is found
            // again in the same group.
            composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return composer.rememberedValue()
        }

        /** The outlined "end the group, start the next, compare an instance" step. */
        private fun regroupChangedInstance(composer: Composer, key: Int, value: Any?): Boolean {
            // Same group rules as regroupRemembered. The comparison is by instance and also
            // records value for the next pass.
            composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return composer.changedInstance(value)
        }

        // Resolves a string resource inside the composition through ComposerCalls.value, so every
        // composing pass reads the current localized text.
        private fun stringRes(composer: Composer, id: Int): String = ComposerCalls.value(composer) { stringResource(id) }
    }
}
