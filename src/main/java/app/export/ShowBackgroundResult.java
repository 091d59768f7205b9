/*
 * Runs as a coroutine body that reads the bitmap from a Compose state holding an EditorState and
 * sends it to the view model in a PresentResult event. handleEvent turns that event into a
 * PresentResultJob on the IO dispatcher. create copies the captured state, view model and context
 * into a new instance and keeps the receiver in L$0. invoke runs it at once with no suspension, so
 * each run sends exactly one event.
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

import app.editor.PresentResult;
import app.editor.EditorState;

import kotlinx.coroutines.CoroutineScope;

public final class ShowBackgroundResult extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Receives the scope given to create. invokeSuspend does not read it.
     */
    public Object L$0;

    public final State $resultFlow$delegate;
    public final EditorViewModel viewModel;
    public final Context $context;

    public ShowBackgroundResult(
            MutableState getValue,
            EditorViewModel editorViewModel,
            Context context,
            Continuation continuation) {
        super(2, continuation);
        // Stored as a State. create casts it back to MutableState for the new instance's
        // constructor.
        this.$resultFlow$delegate = getValue;
        this.viewModel = editorViewModel;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowBackgroundResult
                showBackgroundResult =
                        new ShowBackgroundResult(
                                (MutableState) this.$resultFlow$delegate, this.viewModel, this.$context, continuation);
        showBackgroundResult.L$0 = obj;
        return showBackgroundResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowBackgroundResult)
                        create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = ((EditorState) this.$resultFlow$delegate.getValue()).getBitmap();
        // A missing bitmap still sends PresentResult, with null as its bitmap.
        if (bitmap != null) {
            this.viewModel.handleEvent(new PresentResult(this.$context, bitmap));
        } else {
            this.viewModel.handleEvent(
                    new PresentResult(this.$context, null));
        }
        return Unit.INSTANCE;
    }
}
