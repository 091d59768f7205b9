package app.export;

import Ya.C_2;

import Z.M0;
import Z.X_2;

import android.content.Context;
import android.graphics.Bitmap;

import app.editor.EditorState;
import app.editor.ShowBackground;
import app.model.ImageFormat;
import app.model.ImageState;

import wb.E_2;

/**
 * A coroutine body that asks the view model to show the background once an image is being
 * processed in change-background mode.
 */
public final class ApplyBackgroundEffect extends eb.j_2 implements lb.e_2 {

    public Object L$0;

    public final Context $context;
    public final X_2 $modeFlow$delegate;
    public final M0 $resultFlow$delegate;
    public final M0 $stateFlow$delegate;
    public final EditorViewModel viewModel;

    public ApplyBackgroundEffect(
            X_2 getValue,
            X_2 getValue2,
            X_2 getValue3,
            EditorViewModel editorViewModel,
            Context context,
            cb.d_2 continuation) {
        super(2, continuation);
        this.$stateFlow$delegate = getValue;
        this.$modeFlow$delegate = getValue2;
        this.$resultFlow$delegate = getValue3;
        this.viewModel = editorViewModel;
        this.$context = context;
    }

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        ApplyBackgroundEffect
                applyBackgroundEffect =
                        new ApplyBackgroundEffect(
                                (X_2) this.$stateFlow$delegate,
                                this.$modeFlow$delegate,
                                (X_2) this.$resultFlow$delegate,
                                this.viewModel,
                                this.$context,
                                continuation);
        // The receiver scope passed to create is kept here. invoke always passes an E_2 scope.
        applyBackgroundEffect.L$0 = obj;
        return applyBackgroundEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyBackgroundEffect) create((E_2) obj, (cb.d_2) obj2))
                .invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ya.a_2.f(obj);
        M0 state = this.$stateFlow$delegate;
        // All four conditions must hold: busy, a source image chosen, CHANGE_BG mode, and no
        // result yet. If any one fails, the coroutine finishes without sending an event.
        if (((EditorState) state.getValue()).busy
                && ((EditorState) state.getValue()).sourceUri != null
                && (ImageFormat) this.$modeFlow$delegate.getValue() == ImageFormat.CHANGE_BG
                && ((EditorState) state.getValue()).resultImage == null) {
            Bitmap bitmap = ((ImageState) this.$resultFlow$delegate.getValue()).bitmap;
            if (bitmap != null) {
                this.viewModel.handleEvent(
                        new ShowBackground(this.$context, bitmap, null));
            } else {
                // A missing bitmap still sends ShowBackground, so the handler runs with a null
                // bitmap rather than being skipped.
                this.viewModel.handleEvent(
                        new ShowBackground(
                                this.$context, null, null));
            }
        }
        return C_2.a;
    }
}
