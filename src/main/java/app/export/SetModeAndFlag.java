/*
 * Runs as a coroutine body that writes a fixed ImageFormat into one Compose state and then true
 * into a second one. create copies the three captured values into a new instance, and invoke runs
 * that instance at once. Nothing suspends, so both writes finish in one call.
 */
package app.export;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import app.model.ImageFormat;

import kotlinx.coroutines.CoroutineScope;

public final class SetModeAndFlag extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageFormat $mode;
    public final MutableState $modeState;
    public final MutableState $flagState;

    public SetModeAndFlag(
            ImageFormat imageFormat,
            MutableState state,
            MutableState mutableState,
            Continuation continuation) {
        // Arity two: the scope receiver and the continuation.
        super(2, continuation);
        this.$mode = imageFormat;
        this.$modeState = state;
        this.$flagState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetModeAndFlag(
                this.$mode, this.$modeState, this.$flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetModeAndFlag) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The mode is set before the flag, with nothing suspending between the two writes.
        this.$modeState.setValue(this.$mode);
        this.$flagState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
