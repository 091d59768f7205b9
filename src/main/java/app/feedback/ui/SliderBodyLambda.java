/*
 * Renders the body of a before/after slider at a measured size. It converts the pixel size to dp
 * and keeps the divider offset, a dragging flag and a ZoomState in remembered slots. From these
 * it builds gesture and clipping modifiers before calling BeforeAfterPanel. The divider x is
 * recomputed from the position percentage on every pass, while pointer-input coroutines change the
 * offset and zoom state in between. Each remembered object is rebuilt only when its slot is empty
 * or one of its keys changed, so the keys beside each slot decide what survives a recomposition.
 */
package app.feedback.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.shape.GenericShape;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import app.chat.ui.PlayerStateCallback;
import app.player.AnonymousClassSpecializationStrategy2;
import app.ui.support.BeforeAfterViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

import zoom.ZoomState;

/**
 * Captured parameters are fixed per instance; the size, composer and change bits arrive as the
 * three invoke arguments.
 */
public final class SliderBodyLambda implements Function3 {

    public final float position;
    public final Function1 onPositionChange;
    public final boolean zoomEnabled;
    public final boolean dragEnabled;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Function3 firstOverlay;
    public final Function3 secondOverlay;
    public final Function4 handle;
    public final SwapOrder order;
    public final boolean enabled;

    public SliderBodyLambda(
            float position,
            Function1 onPositionChange,
            boolean zoomEnabled,
            boolean dragEnabled,
            ComposableLambda firstContent, ComposableLambda secondContent,
            Function3 firstOverlay,
            Function3 secondOverlay,
            ComposableLambda handle, SwapOrder order,
            boolean enabled) {
        this.position = position;
        this.onPositionChange = onPositionChange;
        this.zoomEnabled = zoomEnabled;
        this.dragEnabled = dragEnabled;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstOverlay = firstOverlay;
        this.secondOverlay = secondOverlay;
        this.handle = handle;
        this.order = order;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {

        long size = FeedbackCompose.unpack(obj);
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // Unless the caller's bits under mask 6 are already set, bit 4 or 2 records whether size
        // counts as changed; masking with 0x13 then keeps that together with bits 1 and 16.
        // Example: changed 16 with an unchanged size gives 16 | 2 = 18, which allows the skip
        // below, while changed 0 gives 2 and renders.
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(size) ? 4 : 2) : changed) & 0x13;
        Unit unit = Unit.INSTANCE;
        // composer.skipToGroupEnd() replaces the body only when dirty is exactly 18 and composer.getSkipping() is true;
        // every other combination builds the full content.
        if (dirty == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The pixel values drive all offset math, while the dp values are used only for the
            // container size and for BeforeAfterPanel.
            float widthPx = FeedbackCompose.width(size);
            float heightPx = FeedbackCompose.height(size);
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            float widthDp = FeedbackCompose.toDp(density, widthPx);
            float heightDp = FeedbackCompose.toDp(density, heightPx);
            composer.startReplaceGroup(-2133027371);
            Object offsetSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
            float position = this.position;
            if (offsetSlot == empty) {
                // The first offset puts the divider at the position-derived x and at half the
                // height, so a heightPx of 400 gives y 200; only this first pass sets y.
                long initialOffset = OffsetKt.Offset(position / 100.0f * widthPx, heightPx / 2.0f);
                offsetSlot = SnapshotStateKt.mutableStateOf(FeedbackCompose.box(initialOffset), policy);
                composer.updateRememberedValue(offsetSlot);
            }
            MutableState offsetState = (MutableState) offsetSlot;
            composer.endReplaceGroup();
            long currentOffset = FeedbackCompose.unpack(offsetState.getValue());
            // Keeps the divider x in sync with the position percentage
            long syncedOffset = FeedbackCompose.withX(currentOffset, position / 100.0f * widthPx);
            // Because this write runs on every pass, an x that a gesture stores in offsetState
            // lasts only until the next pass, unless onPositionChange feeds a matching position
            // back in.
            offsetState.setValue(FeedbackCompose.box(syncedOffset));
            composer.startReplaceGroup(-2133017094);
            Object draggingSlot = composer.rememberedValue();
            if (draggingSlot == empty) {
                // The dragging flag starts false, and in this body it is handed only to
                // ValueCoroutine.
                draggingSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(draggingSlot);
            }
            MutableState draggingState = (MutableState) draggingSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(228631326);
            composer.startReplaceGroup(1098681092);
            boolean unitChanged = composer.changed(unit);
            Object zoomSlot = composer.rememberedValue();
            // The slider state is keyed on unit, which is the same value on every pass, so it is
            // effectively built once per slot and then kept with its scale and offset.
            if (unitChanged || zoomSlot == empty) {
                zoomSlot = new ZoomState(1.0f, 0.0f, 1.0f, 5.0f, true, true, false, true);
                composer.updateRememberedValue(zoomSlot);
            }
            ZoomState sliderState = (ZoomState) zoomSlot;
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            Object scopeSlot = composer.rememberedValue();
            // The scope comes from the stored holder when one exists, otherwise from the helper
            // called with the composer. Its coroutineScope field is the scope shared by the drag and stop
            // blocks.
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) (scopeSlot == empty ? FeedbackCompose.scopeHolder(composer) : scopeSlot)).getCoroutineScope();
            Modifier modifier = Modifier.Companion;
            composer.startReplaceGroup(-2133009529);
            boolean dragKeysChanged = composer.changedInstance(scope) | composer.changed(sliderState);
            Object dragSlot = composer.rememberedValue();
            // The drag and stop blocks are rebuilt when the scope or sliderState changes, so their
            // gesture handlers never hold an outdated state object.
            if (dragKeysChanged || dragSlot == empty) {
                dragSlot = new DragCoroutine((ContextScope) scope, sliderState);
                composer.updateRememberedValue(dragSlot);
            }
            Function2 dragBlock = (Function2) dragSlot;
            composer.endReplaceGroup();
            Modifier dragModifier = SuspendingPointerInputFilterKt.pointerInput(modifier, unit, dragBlock);
            composer.startReplaceGroup(-2132991391);
            // The value block is keyed on the callback and widthPx, so a resize rebuilds it with
            // the new width.
            boolean valueKeysChanged = composer.changed(this.onPositionChange) | composer.changed(widthPx);
            Object valueSlot = composer.rememberedValue();
            if (valueKeysChanged || valueSlot == empty) {
                valueSlot = new ValueCoroutine(offsetState, draggingState, this.onPositionChange, widthPx);
                composer.updateRememberedValue(valueSlot);
            }
            Function2 valueBlock = (Function2) valueSlot;
            composer.endReplaceGroup();
            Modifier valueModifier = SuspendingPointerInputFilterKt.pointerInput(modifier, valueBlock, valueBlock);
            composer.startReplaceGroup(-2132963997);
            boolean stopKeysChanged = composer.changedInstance(scope) | composer.changed(sliderState);
            Object stopSlot = composer.rememberedValue();
            if (stopKeysChanged || stopSlot == empty) {
                stopSlot = new StopCoroutine((ContextScope) scope, sliderState);
                composer.updateRememberedValue(stopSlot);
            }
            Function2 stopBlock = (Function2) stopSlot;
            composer.endReplaceGroup();
            Modifier stopModifier = SuspendingPointerInputFilterKt.pointerInput(modifier, unit, stopBlock);
            composer.startReplaceGroup(-2132949783);
            boolean stateChanged = composer.changed(sliderState);
            Object layerSlot = composer.rememberedValue();
            if (stateChanged || layerSlot == empty) {
                layerSlot = new AnonymousClassSpecializationStrategy2(sliderState, 3);
                composer.updateRememberedValue(layerSlot);
            }
            Function1 layerBlock = (Function1) layerSlot;
            composer.endReplaceGroup();
            // This layer modifier, built from ComposeLambda kind 3 over sliderState, reaches
            // BeforeAfterPanel as its layer modifier argument.
            Modifier layerModifier = GraphicsLayerModifierKt.graphicsLayer(modifier, layerBlock);
            float scale = ((Number) sliderState.getScale().getValue()).floatValue();
            long zoomOffset = FeedbackCompose.unpack(sliderState.getOffset().getValue());
            float dividerX = FeedbackCompose.x(FeedbackCompose.unpack(offsetState.getValue()));
            composer.startReplaceGroup(-2132942932);
            // Both clip shapes are rebuilt whenever the divider x, scale or zoom offset changes,
            // even though only dividerX goes into ThumbOffsetLambda. Index 0 serves the first
            // layer and 1 the second.
            boolean firstShapeKeysChanged = composer.changed(dividerX) | composer.changed(scale) | composer.changed(zoomOffset);
            Object firstShapeSlot = composer.rememberedValue();
            if (firstShapeKeysChanged || firstShapeSlot == empty) {
                firstShapeSlot = SnapshotStateKt.mutableStateOf(new GenericShape(new ThumbOffsetLambda(dividerX, 0)), policy);
                composer.updateRememberedValue(firstShapeSlot);
            }
            MutableState firstShapeState = (MutableState) firstShapeSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-2132927940);
            boolean dividerChanged = composer.changed(dividerX);
            boolean secondShapeKeysChanged = composer.changed(scale) | dividerChanged | composer.changed(zoomOffset);
            Object secondShapeSlot = composer.rememberedValue();
            if (secondShapeKeysChanged || secondShapeSlot == empty) {
                secondShapeSlot = SnapshotStateKt.mutableStateOf(new GenericShape(new ThumbOffsetLambda(dividerX, 1)), policy);
                composer.updateRememberedValue(secondShapeSlot);
            }
            MutableState secondShapeState = (MutableState) secondShapeSlot;
            composer.endReplaceGroup();
            // The container is sized to the measured dp size. Zoom gestures (drag plus stop) join
            // it only when zoomEnabled, and divider dragging only when dragEnabled, with the bare
            // modifier standing in for a disabled part.
            Modifier containerModifier = ClipKt.clipToBounds(FeedbackCompose.size(modifier, widthDp, heightDp))
                    .then(this.zoomEnabled ? dragModifier.then(stopModifier) : modifier)
                    .then(this.dragEnabled ? valueModifier : modifier);
            Modifier fillMaxSize = SizeKt.fillMaxSize(modifier, 1.0f);
            composer.startReplaceGroup(-2132900995);
            // Each clip block is keyed on its shape state object, and that object is replaced
            // whenever the shape keys above change, so the clip follows the divider.
            boolean firstShapeChanged = composer.changed(firstShapeState);
            Object firstClipSlot = composer.rememberedValue();
            if (firstShapeChanged || firstClipSlot == empty) {
                firstClipSlot = new PlayerStateCallback(firstShapeState, 4);
                composer.updateRememberedValue(firstClipSlot);
            }
            Function1 firstClipBlock = (Function1) firstClipSlot;
            composer.endReplaceGroup();
            Modifier firstClipModifier = GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, firstClipBlock);
            composer.startReplaceGroup(-2132894404);
            boolean secondShapeChanged = composer.changed(secondShapeState);
            Object secondClipSlot = composer.rememberedValue();
            if (secondShapeChanged || secondClipSlot == empty) {
                secondClipSlot = new PlayerStateCallback(secondShapeState, 5);
                composer.updateRememberedValue(secondClipSlot);
            }
            Function1 secondClipBlock = (Function1) secondClipSlot;
            composer.endReplaceGroup();
            Modifier secondClipModifier = GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, secondClipBlock);
            long dividerOffset = FeedbackCompose.unpack(offsetState.getValue());
            // BeforeAfterPanel gets the divider offset read after the sync above, and 0 for both
            // bit arguments.
            BeforeAfterViews.BeforeAfterPanel(containerModifier, firstClipModifier, secondClipModifier, layerModifier, (ComposableLambda) this.firstContent, (ComposableLambda) this.secondContent, this.firstOverlay, this.secondOverlay, this.handle, this.order, widthDp, this.enabled, heightDp, dividerOffset, composer, 0, 0);
        }
        return unit;
    }
}
