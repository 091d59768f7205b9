/*
 * Renders one lazy-list item of a settings screen as a header followed by three rounded,
 * surface-coloured cards of rows, driving the Compose Composer directly instead of through
 * composable calls. SettingsItemContent is itself the item lambda: invoke receives the composer
 * and a change mask, and either skips its whole group or emits the header, spacers and section
 * titles. For each card it emits a column layout node, sets the node's measure policy, composition
 * locals, key hash and modifier, and then emits the rows. Row icons are built from path data on
 * first use and kept in RowIconCache. Click handlers live in remembered slots inside replace
 * groups and are rebuilt when their captured callback or context changes or the slot is empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_VARIABLE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTheme
import callbacks.NoArgCallback
import callbacks.ToggleCallback
import header.SettingsHeader

/**
 * Holds every value the item reads: the header's resource IDs and style flags, whether the premium
 * row is hidden, the premium and language click callbacks, the dark-mode state with its change
 * callback, and the Context captured by the link, share, description, security and text-row
 * actions. All fields are vals, so a different state has to arrive through a new instance.
 * Implementing the three-argument function type lets an instance stand in for a lazy item content
 * lambda that takes an explicit composer and change mask.
 */
class SettingsItemContent(
    @JvmField val titleRes: Int,
    @JvmField val summaryRes: Int,
    @JvmField val styleFlags: Int,
    @JvmField val hidePremium: Boolean,
    @JvmField val onPremiumClick: () -> Unit,
    @JvmField val onLanguageClick: () -> Unit,
    @JvmField val darkMode: Boolean,
    @JvmField val onThemeChange: (Boolean) -> Unit,
    @JvmField val context: Context
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * rememberedValue returns Any?, so each remembered handler is cast back to its function type
     * without a type check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The mask result is 16 only when bit 4 is set and bit 0 is clear. For changed = 0x10 it
        // yields 16, and if the composer may skip, the item keeps its previous output. For changed
        // = 0x11 it yields 17, which always goes to the else branch and emits everything again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The header is emitted first, above the 16dp spacer and the first card, and takes a
            // null first argument plus this item's title, summary, style flags and hidePremium.
            ComposerCalls.run(composer) { SettingsHeader.render(null, titleRes, summaryRes, styleFlags, hidePremium) }
            // One empty Modifier is the base of every spacer and card modifier below, so each
            // chain starts fresh instead of stacking on an earlier one.
            val modifier: Modifier = Modifier
            // 16 is used both as the height of the top spacer and as the corner radius of all
            // three cards, in dp.
            val cardCorner = 16f
            ComposerCalls.run(composer) { Spacer(modifier.height(cardCorner.dp)) }
            val clipped = modifier.clip(RoundedCornerShape(cardCorner.dp))
            // The card colour is read from the theme composition local on every pass through this
            // branch and cast to AppColors. Its surfaceLow value is then turned into a Compose
            // Color through its ULong form.
            val colorsLocal = AppTheme.lightProvider
            val cardColor = (composer.consume(colorsLocal) as AppColors).surfaceLow
            val rectangle = RectangleShape
            // The clip comes before the background, so the fill follows the rounded corners. The
            // background can therefore use a plain rectangle, because the clip already shapes it.
            val cardModifier = clipped.background(Color(cardColor.toULong()), rectangle)
            // Rows inside each card are spaced 1dp apart by spacedBy, and Alignment.Start places
            // them against the card's start edge.
            val rowGap = 1f.dp
            val arrangement = Arrangement.spacedBy(rowGap)
            val alignment = Alignment.Start
            // The first card's column measure policy is obtained through ComposerCalls.value, and
            // SetMeasurePolicy later installs it on the node.
            val measurePolicy = ComposerCalls.value(composer) { columnMeasurePolicy(arrangement, alignment) }
            // The key hash, local map and materialized modifier are all read before
            // startReusableNode, while the composer is still at the parent's position. The node
            // therefore gets the parent's compound key and composition locals.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            // materialize resolves any composed modifier elements against this composer before the
            // chain is stored on the node.
            val materialized = composer.materialize(cardModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Each card is emitted inline as a column layout node.
            val hasNodeApplier = composer.applier is Applier<*>
            // invalidApplier throws when the composer's applier is not an Applier. The result of
            // this check is computed once and reused by the second and third cards.
            if (!hasNodeApplier) {
                invalidApplier()
            }
            // Reusable node start, then create-or-reuse, then the four updateNode setters, then
            // the content. This order must stay matched with the composer.endNode() that closes
            // the card. Reordering or dropping one side unbalances the composer's groups.
            composer.startReusableNode()
            // On first composition a new ComposeUiNode is built from the constructor. On
            // recomposition the node already at this slot is reused, and the setters below touch
            // it only where values changed.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set stores the value in the slot table and calls the setter on the node only
            // when the node is new or the value differs from the stored one.
            Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is compared by hand. It is stored and applied when the node is being
            // inserted or the remembered hash differs; otherwise the node keeps its current hash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            // Each remember-style replace group is opened with a fixed key and closed with
            // composer.endReplaceGroup(). The conditional row inside is then tracked as its own group, so
            // toggling hidePremium does not shift the slots of the rows after it.
            composer.startReplaceGroup(472213082)
            // When hidePremium is true, this row is left out entirely. Its replace group is still
            // opened and closed, so the card's slot layout stays the same.
            if (!hidePremium) {
                // The premium row takes the star icon, a string-resource title and onPremiumClick,
                // and passes true then false for its two flags. Every row in the second card
                // passes false then true instead.
                ComposerCalls.run(composer) { SettingsRows.IconRow(Icons.Filled.Star, stringResource(2131886394), onPremiumClick, true, false, null) }
            }
            composer.endReplaceGroup()
            // Icons are built once and cached.
            var languageIcon = RowIconCache.language
            // A null cache field means no composition has built this icon yet. The branch builds a
            // vector with a 24 by 24 viewport and stores it in the cache, so the path code runs
            // once for as long as the field stays set.
            if (languageIcon == null) {
                val builder = ImageVector.Builder("Filled.Language", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                val defaultFillType = DefaultFillType
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(11.99f, 2.0f)
                path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
                path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                // PathBuilder exposes its nodes as a List. Casting that list to MutableList lets
                // an absolute ReflectiveCurveTo be appended in order between the curve above and
                // the close below, and addPath later receives this same list.
                val nodes = path.nodes as MutableList<PathNode>
                nodes.add(PathNode.ReflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f))
                path.close()
                path.moveTo(18.92f, 8.0f)
                path.horizontalLineToRelative(-2.95f)
                path.curveToRelative(-0.32f, -1.25f, -0.78f, -2.45f, -1.38f, -3.56f)
                path.curveToRelative(1.84f, 0.63f, 3.37f, 1.91f, 4.33f, 3.56f)
                path.close()
                path.moveTo(12.0f, 4.04f)
                path.curveToRelative(0.83f, 1.2f, 1.48f, 2.53f, 1.91f, 3.96f)
                path.horizontalLineToRelative(-3.82f)
                path.curveToRelative(0.43f, -1.43f, 1.08f, -2.76f, 1.91f, -3.96f)
                path.close()
                path.moveTo(4.26f, 14.0f)
                path.curveTo(4.1f, 13.36f, 4.0f, 12.69f, 4.0f, 12.0f)
                path.reflectiveCurveToRelative(0.1f, -1.36f, 0.26f, -2.0f)
                path.horizontalLineToRelative(3.38f)
                path.curveToRelative(-0.08f, 0.66f, -0.14f, 1.32f, -0.14f, 2.0f)
                path.curveToRelative(0.0f, 0.68f, 0.06f, 1.34f, 0.14f, 2.0f)
                path.lineTo(4.26f, 14.0f)
                path.close()
                path.moveTo(5.08f, 16.0f)
                path.horizontalLineToRelative(2.95f)
                path.curveToRelative(0.32f, 1.25f, 0.78f, 2.45f, 1.38f, 3.56f)
                path.curveToRelative(-1.84f, -0.63f, -3.37f, -1.9f, -4.33f, -3.56f)
                path.close()
                path.moveTo(8.03f, 8.0f)
                path.lineTo(5.08f, 8.0f)
                path.curveToRelative(0.96f, -1.66f, 2.49f, -2.93f, 4.33f, -3.56f)
                path.curveTo(8.81f, 5.55f, 8.35f, 6.75f, 8.03f, 8.0f)
                path.close()
                path.moveTo(12.0f, 19.96f)
                path.curveToRelative(-0.83f, -1.2f, -1.48f, -2.53f, -1.91f, -3.96f)
                path.horizontalLineToRelative(3.82f)
                path.curveToRelative(-0.43f, 1.43f, -1.08f, 2.76f, -1.91f, 3.96f)
                path.close()
                path.moveTo(14.34f, 14.0f)
                path.lineTo(9.66f, 14.0f)
                path.curveToRelative(-0.09f, -0.66f, -0.16f, -1.32f, -0.16f, -2.0f)
                path.curveToRelative(0.0f, -0.68f, 0.07f, -1.35f, 0.16f, -2.0f)
                path.horizontalLineToRelative(4.68f)
                path.curveToRelative(0.09f, 0.65f, 0.16f, 1.32f, 0.16f, 2.0f)
                path.curveToRelative(0.0f, 0.68f, -0.07f, 1.34f, -0.16f, 2.0f)
                path.close()
                path.moveTo(14.59f, 19.56f)
                path.curveToRelative(0.6f, -1.11f, 1.06f, -2.31f, 1.38f, -3.56f)
                path.horizontalLineToRelative(2.95f)
                path.curveToRelative(-0.96f, 1.65f, -2.49f, 2.93f, -4.33f, 3.56f)
                path.close()
                path.moveTo(16.36f, 14.0f)
                path.curveToRelative(0.08f, -0.66f, 0.14f, -1.32f, 0.14f, -2.0f)
                path.curveToRelative(0.0f, -0.68f, -0.06f, -1.34f, -0.14f, -2.0f)
                path.horizontalLineToRelative(3.38f)
                path.curveToRelative(0.16f, 0.64f, 0.26f, 1.31f, 0.26f, 2.0f)
                path.reflectiveCurveToRelative(-0.1f, 1.36f, -0.26f, 2.0f)
                path.horizontalLineToRelative(-3.38f)
                path.close()
                // The list captured earlier now holds every command added through the builder,
                // including the one appended by hand, so passing it to addPath gives the whole
                // outline.
                builder.addPath(nodes, fill = fill)
                languageIcon = builder.build()
                RowIconCache.language = languageIcon
            }
            // The language row is emitted unconditionally, so its slot position stays the same
            // whether or not the premium row was emitted.
            ComposerCalls.run(composer) { SettingsRows.IconRow(languageIcon, stringResource(2131886327), onLanguageClick, true, false, null) }
            var darkModeIcon = RowIconCache.darkMode
            if (darkModeIcon == null) {
                val builder = ImageVector.Builder("Filled.DarkMode", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                val defaultFillType = DefaultFillType
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(12.0f, 3.0f)
                path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                path.reflectiveCurveToRelative(4.03f, 9.0f, 9.0f, 9.0f)
                path.reflectiveCurveToRelative(9.0f, -4.03f, 9.0f, -9.0f)
                path.curveToRelative(0.0f, -0.46f, -0.04f, -0.92f, -0.1f, -1.36f)
                path.curveToRelative(-0.98f, 1.37f, -2.58f, 2.26f, -4.4f, 2.26f)
                path.curveToRelative(-2.98f, 0.0f, -5.4f, -2.42f, -5.4f, -5.4f)
                path.curveToRelative(0.0f, -1.81f, 0.89f, -3.42f, 2.26f, -4.4f)
                path.curveTo(12.92f, 3.04f, 12.46f, 3.0f, 12.0f, 3.0f)
                path.lineTo(12.0f, 3.0f)
                path.close()
                // This outline is one filled path with no hand-added node, so path.nodes is passed
                // to addPath directly.
                builder.addPath(path.nodes, fill = fill)
                darkModeIcon = builder.build()
                RowIconCache.darkMode = darkModeIcon
            }
            // The dark-mode title is read before the replace group opens, so it stays outside the
            // group that holds the remembered toggle.
            val darkModeTitle = ComposerCalls.value(composer) { stringResource(2131886206) }
            // Each replace group has its own fixed key, which lets the composer match the group to
            // the same slots on the next composition.
            composer.startReplaceGroup(472238084)
            val themeChange = onThemeChange
            // changed compares onThemeChange with the value stored at the previous composition, so
            // a new callback instance marks the remembered toggle as stale.
            val themeChanged = composer.changed(themeChange)
            var toggle = composer.rememberedValue()
            val empty = Composer.Empty
            // The toggle is rebuilt on first composition, when the slot holds Composer.Empty, or
            // when the callback changed. Otherwise the same ToggleCallback instance is reused, so
            // SwitchRow receives an identical lambda across recompositions.
            if (themeChanged || toggle === empty) {
                toggle = ToggleCallback(1, themeChange)
                composer.updateRememberedValue(toggle)
            }
            val onToggle = toggle as (Boolean) -> Unit
            composer.endReplaceGroup()
            // The switch row takes its state from the darkMode field and gets the remembered
            // toggle as its change handler.
            ComposerCalls.run(composer) { SettingsRows.SwitchRow(darkModeIcon, darkModeTitle, darkMode, onToggle, null) }
            // This closes the first card's node, and every row emitted since its startReusableNode
            // becomes one of its children.
            composer.endNode()
            // A 24dp gap sits before the second card's title and again before the third card's
            // title.
            val sectionGap = 24f
            ComposerCalls.run(composer) { Spacer(modifier.height(sectionGap.dp)) }
            // Section titles are emitted between the spacer and the next card node, so they sit
            // outside the cards.
            ComposerCalls.run(composer) { SettingsRows.SectionTitle(stringResource(2131886108), null) }
            // The second card repeats the first card's clip, colour and background chain, reading
            // the colour local again instead of reusing cardModifier.
            val secondCardModifier = modifier.clip(RoundedCornerShape(cardCorner.dp)).background(Color((composer.consume(colorsLocal) as AppColors).surfaceLow.toULong()), rectangle)
            val secondMeasurePolicy = ComposerCalls.value(composer) { columnMeasurePolicy(Arrangement.spacedBy(rowGap), alignment) }
            val secondKeyHash = composer.compoundKeyHash
            val secondLocalMap = composer.currentCompositionLocalMap
            val secondMaterialized = composer.materialize(secondCardModifier)
            // This repeats the earlier applier check for the same composer, using the value
            // already computed.
            if (!hasNodeApplier) {
                invalidApplier()
            }
            // The second card follows the same node sequence: start, create or reuse, the four
            // setters, the rows, and then the endNode after the security row.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(secondMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(secondLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != secondKeyHash) {
                composer.updateRememberedValue(secondKeyHash); composer.apply(secondKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(secondMaterialized, setModifier)
            // The link row uses the star icon straight from Icons, so it needs no cache entry.
            val linkIcon = Icons.Filled.Star
            val linkTitle = ComposerCalls.value(composer) { stringResource(2131886466) }
            composer.startReplaceGroup(472259961)
            // changedInstance compares context by identity, so any different Context object
            // rebuilds the action, even one that would compare equal.
            val linkContextChanged = composer.changedInstance(context)
            var linkAction = composer.rememberedValue()
            if (linkContextChanged || linkAction === empty) {
                // ContextAction captures the context with the number 0. The share, description,
                // security and the two context-bound text rows pass 1 through 5, so each row's
                // action is distinguished by this number.
                linkAction = ContextAction(context, 0)
                composer.updateRememberedValue(linkAction)
            }
            val onLinkClick = linkAction as () -> Unit
            composer.endReplaceGroup()
            // Like the other rows in this card, the link row passes false then true for the two
            // flags, the reverse of the first card's rows.
            ComposerCalls.run(composer) { SettingsRows.IconRow(linkIcon, linkTitle, onLinkClick, false, true, null) }
            // The share icon uses the same build-once-then-cache check as the language icon, keyed
            // on its own cache field.
            var shareIcon = RowIconCache.share
            if (shareIcon == null) {
                val builder = ImageVector.Builder("Filled.Share", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                val defaultFillType = DefaultFillType
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(18.0f, 16.08f)
                path.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                path.lineTo(8.91f, 12.7f)
                path.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                path.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
                path.lineToRelative(7.05f, -4.11f)
                path.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                path.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f)
                path.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                path.lineTo(8.04f, 9.81f)
                path.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                path.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                path.lineToRelative(7.12f, 4.16f)
                path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                path.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                path.curveToRelative(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                path.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f)
                path.close()
                builder.addPath(path.nodes, fill = fill)
                shareIcon = builder.build()
                RowIconCache.share = shareIcon
            }
            val shareTitle = ComposerCalls.value(composer) { stringResource(2131886484) }
            composer.startReplaceGroup(472279836)
            val shareContextChanged = composer.changedInstance(context)
            var shareAction = composer.rememberedValue()
            if (shareContextChanged || shareAction === empty) {
                shareAction = ContextAction(context, 1)
                composer.updateRememberedValue(shareAction)
            }
            val onShareClick = shareAction as () -> Unit
            composer.endReplaceGroup()
            // The share row follows the same title-read, remembered-action, then row-emit order as
            // the link row.
            ComposerCalls.run(composer) { SettingsRows.IconRow(shareIcon, shareTitle, onShareClick, false, true, null) }
            var descriptionIcon = RowIconCache.description
            if (descriptionIcon == null) {
                val builder = ImageVector.Builder("Filled.Description", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                val defaultFillType = DefaultFillType
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(14.0f, 2.0f)
                path.lineTo(6.0f, 2.0f)
                path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                path.lineTo(4.0f, 20.0f)
                path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f)
                path.lineTo(18.0f, 22.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(20.0f, 8.0f)
                path.lineToRelative(-6.0f, -6.0f)
                path.close()
                path.moveTo(16.0f, 18.0f)
                path.lineTo(8.0f, 18.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineToRelative(8.0f)
                path.verticalLineToRelative(2.0f)
                path.close()
                path.moveTo(16.0f, 14.0f)
                path.lineTo(8.0f, 14.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineToRelative(8.0f)
                path.verticalLineToRelative(2.0f)
                path.close()
                path.moveTo(13.0f, 9.0f)
                path.lineTo(13.0f, 3.5f)
                path.lineTo(18.5f, 9.0f)
                path.lineTo(13.0f, 9.0f)
                path.close()
                builder.addPath(path.nodes, fill = fill)
                descriptionIcon = builder.build()
                RowIconCache.description = descriptionIcon
            }
            val descriptionTitle = ComposerCalls.value(composer) { stringResource(2131886498) }
            composer.startReplaceGroup(472306841)
            val descriptionContextChanged = composer.changedInstance(context)
            var descriptionAction = composer.rememberedValue()
            if (descriptionContextChanged || descriptionAction === empty) {
                descriptionAction = ContextAction(context, 2)
                composer.updateRememberedValue(descriptionAction)
            }
            val onDescriptionClick = descriptionAction as () -> Unit
            composer.endReplaceGroup()
            // The description row repeats that pattern with its own cached icon and action number
            // 2.
            ComposerCalls.run(composer) { SettingsRows.IconRow(descriptionIcon, descriptionTitle, onDescriptionClick, false, true, null) }
            var securityIcon = RowIconCache.security
            if (securityIcon == null) {
                val builder = ImageVector.Builder("Filled.Security", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                val defaultFillType = DefaultFillType
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(12.0f, 1.0f)
                path.lineTo(3.0f, 5.0f)
                path.verticalLineToRelative(6.0f)
                path.curveToRelative(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                path.curveToRelative(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                path.lineTo(21.0f, 5.0f)
                path.lineToRelative(-9.0f, -4.0f)
                path.close()
                path.moveTo(12.0f, 11.99f)
                path.horizontalLineToRelative(7.0f)
                path.curveToRelative(-0.53f, 4.12f, -3.28f, 7.79f, -7.0f, 8.94f)
                path.lineTo(12.0f, 12.0f)
                path.lineTo(5.0f, 12.0f)
                path.lineTo(5.0f, 6.3f)
                path.lineToRelative(7.0f, -3.11f)
                path.verticalLineToRelative(8.8f)
                path.close()
                builder.addPath(path.nodes, fill = fill)
                securityIcon = builder.build()
                RowIconCache.security = securityIcon
            }
            val securityTitle = ComposerCalls.value(composer) { stringResource(2131886462) }
            composer.startReplaceGroup(472323663)
            val securityContextChanged = composer.changedInstance(context)
            var securityAction = composer.rememberedValue()
            if (securityContextChanged || securityAction === empty) {
                securityAction = ContextAction(context, 3)
                composer.updateRememberedValue(securityAction)
            }
            val onSecurityClick = securityAction as () -> Unit
            composer.endReplaceGroup()
            // The security row is the last child of the second card and uses action number 3.
            ComposerCalls.run(composer) { SettingsRows.IconRow(securityIcon, securityTitle, onSecurityClick, false, true, null) }
            // This closes the second card, so the spacer and title that follow are its siblings.
            composer.endNode()
            ComposerCalls.run(composer) { Spacer(modifier.height(sectionGap.dp)) }
            ComposerCalls.run(composer) { SettingsRows.SectionTitle(stringResource(2131886486), null) }
            // The third card builds its modifier and measure policy the same way as the first two,
            // with a fresh colour read.
            val thirdCardModifier = modifier.clip(RoundedCornerShape(cardCorner.dp)).background(Color((composer.consume(colorsLocal) as AppColors).surfaceLow.toULong()), rectangle)
            val thirdMeasurePolicy = ComposerCalls.value(composer) { columnMeasurePolicy(Arrangement.spacedBy(rowGap), alignment) }
            val thirdKeyHash = composer.compoundKeyHash
            val thirdLocalMap = composer.currentCompositionLocalMap
            val thirdMaterialized = composer.materialize(thirdCardModifier)
            if (!hasNodeApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(thirdMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(thirdLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != thirdKeyHash) {
                composer.updateRememberedValue(thirdKeyHash); composer.apply(thirdKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(thirdMaterialized, setModifier)
            // The third card holds three text rows with no icons.
            val firstTextTitle = ComposerCalls.value(composer) { stringResource(2131886326) }
            composer.startReplaceGroup(472353498)
            var firstTextAction = composer.rememberedValue()
            // This action depends on no input, so it is built only when the slot is empty and then
            // kept while the group stays in the composition. Unlike the other actions, it ignores
            // any change of context.
            if (firstTextAction === empty) {
                firstTextAction = NoArgCallback(1)
                composer.updateRememberedValue(firstTextAction)
            }
            val onFirstTextClick = firstTextAction as () -> Unit
            composer.endReplaceGroup()
            // TextRow receives just a title, a click handler and a null last argument.
            ComposerCalls.run(composer) { SettingsRows.TextRow(firstTextTitle, onFirstTextClick, null) }
            val secondTextTitle = ComposerCalls.value(composer) { stringResource(2131886211) }
            composer.startReplaceGroup(472366152)
            // The second and third text rows track context by identity, like the rows of the
            // second card.
            val secondTextContextChanged = composer.changedInstance(context)
            var secondTextAction = composer.rememberedValue()
            if (secondTextContextChanged || secondTextAction === empty) {
                secondTextAction = ContextAction(context, 4)
                composer.updateRememberedValue(secondTextAction)
            }
            val onSecondTextClick = secondTextAction as () -> Unit
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { SettingsRows.TextRow(secondTextTitle, onSecondTextClick, null) }
            val thirdTextTitle = ComposerCalls.value(composer) { stringResource(2131886329) }
            composer.startReplaceGroup(472379125)
            val thirdTextContextChanged = composer.changedInstance(context)
            var thirdTextAction = composer.rememberedValue()
            if (thirdTextContextChanged || thirdTextAction === empty) {
                thirdTextAction = ContextAction(context, 5)
                composer.updateRememberedValue(thirdTextAction)
            }
            val onThirdTextClick = thirdTextAction as () -> Unit
            composer.endReplaceGroup()
            ComposerCalls.run(composer) { SettingsRows.TextRow(thirdTextTitle, onThirdTextClick, null) }
            // This closes the third card, so the trailing spacer below is a sibling of the cards,
            // not a child.
            composer.endNode()
            // A 32dp bottom gap ends the item, larger than the 24dp gaps between the cards.
            ComposerCalls.run(composer) { Spacer(modifier.height(32f.dp)) }
        }
    }
}
