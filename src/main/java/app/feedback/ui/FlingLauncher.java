/*
 * Receives pan and zoom values from a gesture callback and starts a FlingCoroutine for them on the
 * held scope. It returns at once without waiting for that coroutine.
 */
package app.feedback.ui;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import zoom.ZoomState;

public final class FlingLauncher implements Function4 {

    public final CoroutineScope scope;
    public final ZoomState state;
    public final PointerInputScope pointerScope;

    public FlingLauncher(CoroutineScope scope, ZoomState state, PointerInputScope pointerScope) {
        this.scope = scope;
        this.state = state;
        this.pointerScope = pointerScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {

        // The first and fourth arguments are ignored. The second must be an Offset pan and the
        // third a Float zoom.
        long pan = FeedbackCompose.unpack(obj2);
        float zoom = (Float) obj3;
        FlingCoroutine coroutine = new FlingCoroutine(this.state, this.pointerScope, pan, zoom);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        return Unit.INSTANCE;
    }
}
