/*
 * Renders one of three composable pieces of the image preview area, chosen by caseIndex: a
 * full-width row with a looping 36dp Lottie animation and a "Generating the response..." caption,
 * a 78dp rounded tile with an add icon whose click runs an ImagePickAction on the picker launcher,
 * or a full-width cropped Coil image of a picked Uri. The layout branches drive the Composer by
 * hand. Each node is opened with startReusableNode, created or reused, and given its measure
 * policy, composition locals, key hash and modifier through Updater. Its children are then
 * emitted, and the node is closed with endNode in reverse order of opening.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat2

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeWithCompositionLocalInjectionInternal
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chat.ui.theme.LocalAppColors
import app.chat.ui.theme.LocalAppTypography
import app.chat.ui.theme.caption
import app.chat.ui.theme.iconTint
import app.chat.ui.theme.textSecondary
import app.settings.ComposerCalls
import app.ui.prompt.PromptComposablesKt
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlin.jvm.functions.Function3

/**
 * What captured must be depends on caseIndex: 0 expects a LottieCompositionResult ("Generating
 * the response..."), 1 the picker's launcher (the add-image tile), and any other value a Uri (the
 * picked image's thumbnail). A mismatched pair throws ClassCastException when invoked.
 */
class PreviewContentLambda(
    @JvmField val captured: Any,
    @JvmField val caseIndex: Int,
) : Function3<Any, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class, ExperimentalComposeApi::class, ExperimentalComposeUiApi::class)
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // caseIndex is fixed at construction, so each instance always renders the same branch, and
        // captured is cast only inside the branch that needs it.
        when (caseIndex) {
            0 -> {
                // The body is bypassed, with only composer.skipToGroupEnd() called, when bits 0x11 of changed
                // equal exactly 16 (0x10 set, 0x01 clear) and composer.skipping returns true.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // Skipping leaves the nodes emitted by the previous composition in place, so
                    // no layout work is redone.
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // Outer box spanning the full width
                    val boxModifier = modifier.fillMaxWidth(1.0f)
                    // Box policy that places children at TopStart without passing its minimum
                    // constraints down to them.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // Key hash and locals are read before the node opens, so they describe the
                    // position where this box is emitted.
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materializeWithCompositionLocalInjectionInternal(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Checked once here and reused for the row, since both nodes are emitted by
                    // the same composer.
                    val hasValidApplier = composer.applier is Applier<*>
                    if (!hasValidApplier) {
                        invalidApplier()
                    }
                    // Opens the box node, which stays open while the row is emitted inside it and
                    // is closed by the last endNode of this branch.
                    composer.startReusableNode()
                    // On first composition at this slot a new ComposeUiNode is built from the
                    // factory; on recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set writes to the node only when inserting or when the value differs
                    // from the stored one, so an unchanged policy causes no write.
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is only written when composer.inserting is set or the stored value
                    // differs from boxKeyHash.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        // Storing the hash first means the next recomposition compares against it
                        // and skips the write when it is unchanged.
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)

                    // Row aligned to the start of the box, children centered vertically
                    val rowModifier = with(BoxScopeInstance) { modifier.align(Alignment.CenterStart) }
                    val verticalAlignment = Alignment.CenterVertically
                    val rowPolicy = ComposerCalls.value(composer) { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeWithCompositionLocalInjectionInternal(rowModifier)
                    if (!hasValidApplier) {
                        invalidApplier()
                    }
                    // Opens the row as a child of the box; the first endNode below closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    // Same conditional key-hash write as for the box, using the hash read at the
                    // row's own position.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)

                    // The captured value must be the animation's composition result, or the cast throws.
                    val composition = captured as LottieCompositionResult
                    ComposerCalls.run(composer) {
                        // Int.MAX_VALUE iterations keep the 36dp animation looping for as long as
                        // it stays on screen; composition.value is null until the Lottie file has
                        // loaded.
                        LottieAnimation(composition.value, modifier.size(36.dp), iterations = Int.MAX_VALUE)
                    }
                    // Both reads go through composer.consume, so a change to the app theme locals
                    // recomposes this block.
                    val textStyle = composer.consume(LocalAppTypography).caption
                    val textColor = composer.consume(LocalAppColors).textSecondary
                    ComposerCalls.run(composer) {
                        // Start padding of 8dp separates the caption from the animation on its
                        // left.
                        Text("Generating the response...", modifier.padding(start = 8f.dp), textColor, style = textStyle)
                    }
                    // Closes the row, then the box, mirroring the order in which they were opened.
                    composer.endNode()
                    composer.endNode()
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The tile is a 78dp square; clip and border share the 12dp corner radius so
                    // the outline follows the rounded edge, with a white border at 20% alpha.
                    val sizeModifier = modifier.size(78f.dp)
                    val cornerRadius = 12f
                    val styledModifier = sizeModifier.clip(RoundedCornerShape(cornerRadius.dp)).border(1f.dp, Color.White.copy(alpha = 0.2f), RoundedCornerShape(cornerRadius.dp))
                        .background(Color(4280161322L), RectangleShape)
                    // Remembered click handler, recreated when the launcher changes
                    composer.startReplaceGroup(947974971)
                    val launcher = captured as ManagedActivityResultLauncher<*, *>
                    // changedInstance compares by identity, so a new launcher object forces a new
                    // handler.
                    val launcherChanged = composer.changedInstance(launcher)
                    var onClick = composer.rememberedValue()
                    // A new LauncherClickLambda is built and stored only when the launcher changed
                    // or the slot holds Composer.Empty. Otherwise the stored handler is reused.
                    if (launcherChanged || onClick == Composer.Empty) {
                        onClick = ImagePickAction(launcher, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickHandler = onClick as () -> Unit
                    // Closes the replace group before the box node opens, keeping the remembered
                    // handler outside the node's group.
                    composer.endReplaceGroup()
                    // clickable follows clip, so the touch indication is drawn inside the rounded
                    // shape.
                    val clickableModifier = styledModifier.clickable(onClick = clickHandler)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    // Materialized from the clickable chain, so click handling, clip, border and
                    // background all belong to this single node.
                    val boxMaterialized = composer.materializeWithCompositionLocalInjectionInternal(clickableModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // This branch repeats the box sequence from case 0 but centres content with
                    // Center instead of TopStart.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, ComposeUiNode.SetModifier)
                    val addIcon = PromptComposablesKt.addIcon()
                    val tint = composer.consume(LocalAppColors).iconTint
                    // A 32dp icon tinted from the theme, centred in the 78dp tile by the Center
                    // box policy.
                    ComposerCalls.run(composer) { Icon(addIcon, "Add image", modifier.size(32f.dp), tint) }
                    // Only one node was opened in this branch, so one endNode closes it.
                    composer.endNode()
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Coil needs a Context, taken from LocalContext of the current composition.
                    val requestBuilder = ImageRequest.Builder(composer.consume(LocalContext) as Context)
                    // captured must be a Uri here, or the cast throws ClassCastException.
                    requestBuilder.data(captured as Uri)
                    // A crossfade of 100 milliseconds plays when the loaded image appears.
                    requestBuilder.transitionFactory(CrossfadeTransition.Factory(100))
                    ComposerCalls.run(composer) {
                        // ContentScale.Crop fills the full width while keeping the aspect ratio,
                        // cutting off whatever overflows the bounds.
                        AsyncImage(requestBuilder.build(), "Selected image", Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
                    }
                }
            }
        }
    }
}
