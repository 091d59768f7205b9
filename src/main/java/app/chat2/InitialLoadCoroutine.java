/*
 * A coroutine body that starts view-model setup only while the chat has no messages yet. The
 * caller supplies a State holding a ChatState. invoke builds a fresh instance through create and
 * runs invokeSuspend on it. invokeSuspend reads the current message list and calls
 * AudioViewModel.initialize with the context only when that list is empty.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import android.content.Context;
import chat.models.ChatState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitialLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final State $stateFlow;
    public final AudioViewModel $viewModel;

    public InitialLoadCoroutine(AudioViewModel audioViewModel, Context context, State mutableState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = audioViewModel;
        this.$context = context;
        this.$stateFlow = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each restart rebuilds the lambda around the same view model, context and state.
        return new InitialLoadCoroutine(this.$viewModel, this.$context, this.$stateFlow, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is cast but not otherwise used. The work depends only on the captured
        // view model, context and state.
        return ((InitialLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any work is done, so a failure is never mistaken for a
        // normal start.
        ResultKt.throwOnFailure(result);
        // The state is read when the coroutine runs, not when it is built. If messages already
        // exist, the run does nothing, so relaunching does not initialize again. The held value
        // must be a ChatState, or the cast throws.
        if (((ChatState) this.$stateFlow.getValue()).getMessages().isEmpty()) {
            this.$viewModel.initialize(this.$context);
        }
        return Unit.INSTANCE;
    }
}
