/*
 * Runs as a one-shot coroutine body that checks the editor state and the selected mode, and when
 * they match asks the view model to show a background built from the current bitmap. It is built
 * with three Compose state holders, the view model and a context, and create copies these into a
 * fresh instance for each run. invoke runs that instance at once with Unit as its input. The body
 * has no suspension point, so it completes in a single call, and its only effect is at most one
 * call to EditorViewModel.handleEvent.
 */
package app.export;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.graphics.Bitmap;

import app.editor.EditorState;
import app.editor.ShowBackground;
import app.model.ImageFormat;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyBackgroundEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the receiver given to create. invokeSuspend never reads it.
     */
    public Object L$0;

    public final Context $context;
    public final MutableState $modeFlow$delegate;
    /**
     * Read only for its bitmap. Its value is cast to EditorState, just as the editor state's is.
     */
    public final State $resultFlow$delegate;
    public final State $stateFlow$delegate;
    public final EditorViewModel viewModel;

    public ApplyBackgroundEffect(
            MutableState getValue,
            MutableState getValue2,
            MutableState getValue3,
            EditorViewModel editorViewModel,
            Context context,
            Continuation continuation) {
        // Arity two matches Function2: the scope receiver and the continuation.
        super(2, continuation);
        // The constructor's argument order differs from the field order: first the editor state,
        // then the mode, then the result holder. create must pass them back in this same order.
        this.$stateFlow$delegate = getValue;
        this.$modeFlow$delegate = getValue2;
        this.$resultFlow$delegate = getValue3;
        this.viewModel = editorViewModel;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance with the same captured values, so runs never share a
        // continuation.
        ApplyBackgroundEffect
                applyBackgroundEffect =
                        new ApplyBackgroundEffect(
                                (MutableState) this.$stateFlow$delegate,
                                this.$modeFlow$delegate,
                                (MutableState) this.$resultFlow$delegate,
                                this.viewModel,
                                this.$context,
                                continuation);
        // The receiver scope passed to create is kept here. invoke always passes a CoroutineScope.
        applyBackgroundEffect.L$0 = obj;
        return applyBackgroundEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the instance through create and resumes it at once with Unit, which
        // throwOnFailure lets through.
        return ((ApplyBackgroundEffect) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.$stateFlow$delegate;
        // All four conditions must hold: a background being chosen (the cut-out is done), the
        // cut-out as the source, CHANGE_BG mode, and no photo over a background yet. If any one
        // fails, the coroutine finishes without sending an event.
        if (((EditorState) state.getValue()).isDone()
                && ((EditorState) state.getValue()).getResultUri() != null
                && (ImageFormat) this.$modeFlow$delegate.getValue() == ImageFormat.CHANGE_BG
                && ((EditorState) state.getValue()).getUri() == null) {
            // The bitmap is read from the separate result holder, not from the editor state tested
            // above.
            Bitmap bitmap = ((EditorState) this.$resultFlow$delegate.getValue()).getBitmap();
            // Both branches send ShowBackground with a null label. When the holder has no bitmap,
            // a null bitmap is sent, and handleEvent passes it on to ShowBackgroundJob as it
            // stands.
            if (bitmap != null) {
                this.viewModel.handleEvent(
                        new ShowBackground(this.$context, bitmap, null));
            } else {
                this.viewModel.handleEvent(
                        new ShowBackground(
                                this.$context, null, null));
            }
        }
        // Nothing suspends, so the body never returns COROUTINE_SUSPENDED.
        return Unit.INSTANCE;
    }
}
