/*
 * Renders the body of a before/after slider at a measured size. It converts the pixel size to dp
 * and keeps the divider offset, a dragging flag and a SliderState in remembered slots. From these
 * it builds gesture and clipping modifiers before calling BeforeAfterPanel. The divider x is
 * recomputed from the position percentage on every pass, while pointer-input coroutines change the
 * offset and zoom state in between. Each remembered object is rebuilt only when its slot is empty
 * or one of its keys changed, so the keys beside each slot decide what survives a recomposition.
 */
package app.feedback.ui;

import L0.s0_2;

import Z.S_2;
import Z.X_2;

import androidx.compose.foundation.layout.FillElement;

import app.player.LayerBlock;
import app.ui.support.BeforeAfterViews;

import layers.ShapeLayerBlock;

/**
 * Captured parameters are fixed per instance; the size, composer and change bits arrive as the
 * three invoke arguments.
 */
public final class SliderBodyLambda implements lb.f_2 {

    public final float position;
    public final lb.c_2 onPositionChange;
    public final boolean zoomEnabled;
    public final boolean dragEnabled;
    public final lb.e_2 firstContent;
    public final lb.e_2 secondContent;
    public final lb.f_2 firstOverlay;
    public final lb.f_2 secondOverlay;
    public final lb.g_2 handle;
    public final SwapOrder order;
    public final boolean enabled;

    public SliderBodyLambda(
            float position,
            lb.c_2 onPositionChange,
            boolean zoomEnabled,
            boolean dragEnabled,
            h0.a_2 firstContent, h0.a_2 secondContent,
            lb.f_2 firstOverlay,
            lb.f_2 secondOverlay,
            h0.a_2 handle, SwapOrder order,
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

        long size = ((r0.f_2) obj).a;
        Z.q_2 composer = (Z.q_2) obj2;
        int changed = ((Number) obj3).intValue();
        // Unless the caller's bits under mask 6 are already set, bit 4 or 2 records whether size
        // counts as changed; masking with 0x13 then keeps that together with bits 1 and 16.
        // Example: changed 16 with an unchanged size gives 16 | 2 = 18, which allows the skip
        // below, while changed 0 gives 2 and renders.
        int dirty = ((changed & 6) == 0 ? changed | (composer.f(size) ? 4 : 2) : changed) & 0x13;
        Ya.C_2 unit = Ya.C_2.a;
        // composer.S() replaces the body only when dirty is exactly 18 and composer.D() is true;
        // every other combination builds the full content.
        if (dirty == 18 && composer.D()) {
            composer.S();
        } else {
            // The pixel values drive all offset math, while the dp values are used only for the
            // container size and for BeforeAfterPanel.
            float widthPx = r0.f_2.d(size);
            float heightPx = r0.f_2.b(size);
            f1.b_2 density = (f1.b_2) composer.l(s0_2.f);
            float widthDp = density.d0(widthPx);
            float heightDp = density.d0(heightPx);
            composer.X(-2133027371);
            Object offsetSlot = composer.N();
            S_2 empty = Z.m.a;
            S_2 policy = S_2.f;
            float position = this.position;
            if (offsetSlot == empty) {
                // The first offset puts the divider at the position-derived x and at half the
                // height, so a heightPx of 400 gives y 200; only this first pass sets y.
                long initialOffset = G5.b_2.e(com.facebook.appevents.j_2.u0(100.0f, position, widthPx), heightPx / 2.0f);
                offsetSlot = Z.d_2.R(new r0.c_2(initialOffset), policy);
                composer.h0(offsetSlot);
            }
            X_2 offsetState = (X_2) offsetSlot;
            composer.q(false);
            long currentOffset = ((r0.c_2) offsetState.getValue()).a;
            // Keeps the divider x in sync with the position percentage
            long syncedOffset = r0.c_2.a(com.facebook.appevents.j_2.u0(100.0f, position, widthPx), 0.0f, 2, currentOffset);
            // Because this write runs on every pass, an x that a gesture stores in offsetState
            // lasts only until the next pass, unless onPositionChange feeds a matching position
            // back in.
            offsetState.setValue(new r0.c_2(syncedOffset));
            composer.X(-2133017094);
            Object draggingSlot = composer.N();
            if (draggingSlot == empty) {
                // The dragging flag starts false, and in this body it is handed only to
                // ValueCoroutine.
                draggingSlot = Z.d_2.R(Boolean.FALSE, policy);
                composer.h0(draggingSlot);
            }
            X_2 draggingState = (X_2) draggingSlot;
            composer.q(false);
            composer.X(228631326);
            composer.X(1098681092);
            boolean unitChanged = composer.g(unit);
            Object zoomSlot = composer.N();
            // The slider state is keyed on unit, which is the same value on every pass, so it is
            // effectively built once per slot and then kept with its scale and offset.
            if (unitChanged || zoomSlot == empty) {
                zoomSlot = new SliderState(1.0f, 0.0f, 1.0f, 5.0f, true, true, false, true);
                composer.h0(zoomSlot);
            }
            SliderState sliderState = (SliderState) zoomSlot;
            composer.q(false);
            composer.q(false);
            Object scopeSlot = composer.N();
            // The scope comes from the stored holder when one exists, otherwise from the helper
            // called with Z.d_2.D(composer). Its a field is the scope shared by the drag and stop
            // blocks.
            wb.E_2 scope = ((Z.y_2) (scopeSlot == empty ? com.mbridge.msdk.dycreator.baseview.a_2.i(Z.d_2.D(composer), composer) : scopeSlot)).a;
            l0.m modifier = l0.m.b;
            composer.X(-2133009529);
            boolean dragKeysChanged = composer.i(scope) | composer.g(sliderState);
            Object dragSlot = composer.N();
            // The drag and stop blocks are rebuilt when the scope or sliderState changes, so their
            // gesture handlers never hold an outdated state object.
            if (dragKeysChanged || dragSlot == empty) {
                dragSlot = new DragCoroutine((Bb.e_2) scope, sliderState, null);
                composer.h0(dragSlot);
            }
            lb.e_2 dragBlock = (lb.e_2) dragSlot;
            composer.q(false);
            l0.p_2 dragModifier = E0.C_2.a(modifier, unit, dragBlock);
            composer.X(-2132991391);
            // The value block is keyed on the callback and widthPx, so a resize rebuilds it with
            // the new width.
            boolean valueKeysChanged = composer.g(this.onPositionChange) | composer.d(widthPx);
            Object valueSlot = composer.N();
            if (valueKeysChanged || valueSlot == empty) {
                valueSlot = new ValueCoroutine(offsetState, draggingState, this.onPositionChange, widthPx, null);
                composer.h0(valueSlot);
            }
            lb.e_2 valueBlock = (lb.e_2) valueSlot;
            composer.q(false);
            l0.p_2 valueModifier = E0.C_2.a(modifier, unit, valueBlock);
            composer.X(-2132963997);
            boolean stopKeysChanged = composer.i(scope) | composer.g(sliderState);
            Object stopSlot = composer.N();
            if (stopKeysChanged || stopSlot == empty) {
                stopSlot = new StopCoroutine((Bb.e_2) scope, sliderState, null);
                composer.h0(stopSlot);
            }
            lb.e_2 stopBlock = (lb.e_2) stopSlot;
            composer.q(false);
            l0.p_2 stopModifier = E0.C_2.a(modifier, unit, stopBlock);
            composer.X(-2132949783);
            boolean stateChanged = composer.g(sliderState);
            Object layerSlot = composer.N();
            if (stateChanged || layerSlot == empty) {
                layerSlot = new LayerBlock(sliderState, 3);
                composer.h0(layerSlot);
            }
            lb.c_2 layerBlock = (lb.c_2) layerSlot;
            composer.q(false);
            // This layer modifier, built from a LayerBlock over sliderState, reaches
            // BeforeAfterPanel as its layer modifier argument.
            l0.p_2 layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock);
            float scale = ((Number) sliderState.scale.d()).floatValue();
            long zoomOffset = ((r0.c_2) sliderState.offset.d()).a;
            float dividerX = r0.c_2.e(((r0.c_2) offsetState.getValue()).a);
            composer.X(-2132942932);
            // Both clip shapes are rebuilt whenever the divider x, scale or zoom offset changes,
            // even though only dividerX goes into ThumbOffsetLambda. Index 0 serves the first
            // layer and 1 the second.
            boolean firstShapeKeysChanged = composer.d(dividerX) | composer.d(scale) | composer.f(zoomOffset);
            Object firstShapeSlot = composer.N();
            if (firstShapeKeysChanged || firstShapeSlot == empty) {
                firstShapeSlot = Z.d_2.R(new M.c_2(new ThumbOffsetLambda(dividerX, 0)), policy);
                composer.h0(firstShapeSlot);
            }
            X_2 firstShapeState = (X_2) firstShapeSlot;
            composer.q(false);
            composer.X(-2132927940);
            boolean dividerChanged = composer.d(dividerX);
            boolean secondShapeKeysChanged = composer.d(scale) | dividerChanged | composer.f(zoomOffset);
            Object secondShapeSlot = composer.N();
            if (secondShapeKeysChanged || secondShapeSlot == empty) {
                secondShapeSlot = Z.d_2.R(new M.c_2(new ThumbOffsetLambda(dividerX, 1)), policy);
                composer.h0(secondShapeSlot);
            }
            X_2 secondShapeState = (X_2) secondShapeSlot;
            composer.q(false);
            // The container is sized to the measured dp size. Zoom gestures (drag plus stop) join
            // it only when zoomEnabled, and divider dragging only when dragEnabled, with the bare
            // modifier standing in for a disabled part.
            l0.p_2 containerModifier = k5.i_2.k(androidx.compose.foundation.layout.c_2.l(modifier, widthDp, heightDp))
                    .i(this.zoomEnabled ? dragModifier.i(stopModifier) : modifier)
                    .i(this.dragEnabled ? valueModifier : modifier);
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            composer.X(-2132900995);
            // Each clip block is keyed on its shape state object, and that object is replaced
            // whenever the shape keys above change, so the clip follows the divider.
            boolean firstShapeChanged = composer.g(firstShapeState);
            Object firstClipSlot = composer.N();
            if (firstShapeChanged || firstClipSlot == empty) {
                firstClipSlot = new ShapeLayerBlock(firstShapeState, 4);
                composer.h0(firstClipSlot);
            }
            lb.c_2 firstClipBlock = (lb.c_2) firstClipSlot;
            composer.q(false);
            l0.p_2 firstClipModifier = androidx.compose.ui.graphics.a_2.a(fillMaxSize, firstClipBlock);
            composer.X(-2132894404);
            boolean secondShapeChanged = composer.g(secondShapeState);
            Object secondClipSlot = composer.N();
            if (secondShapeChanged || secondClipSlot == empty) {
                secondClipSlot = new ShapeLayerBlock(secondShapeState, 5);
                composer.h0(secondClipSlot);
            }
            lb.c_2 secondClipBlock = (lb.c_2) secondClipSlot;
            composer.q(false);
            l0.p_2 secondClipModifier = androidx.compose.ui.graphics.a_2.a(fillMaxSize, secondClipBlock);
            long dividerOffset = ((r0.c_2) offsetState.getValue()).a;
            // BeforeAfterPanel gets the divider offset read after the sync above, and 0 for both
            // bit arguments.
            BeforeAfterViews.BeforeAfterPanel(containerModifier, firstClipModifier, secondClipModifier, layerModifier, (h0.a_2) this.firstContent, (h0.a_2) this.secondContent, this.firstOverlay, this.secondOverlay, this.handle, this.order, widthDp, this.enabled, heightDp, dividerOffset, composer, 0, 0);
        }
        return unit;
    }
}
