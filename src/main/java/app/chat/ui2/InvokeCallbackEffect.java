/*
 * Turns a Function0 callback into a one-argument suspend block that calls it once and returns
 * Unit. Each invoke builds a new instance from create, carrying the same callback and the supplied
 * continuation, and runs invokeSuspend on it directly; the body never suspends.
 */
package app.chat.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeCallbackEffect extends SuspendLambda implements Function1<Object, Object> {
  public final Function0 callback;

  public InvokeCallbackEffect(final Function0 callback, final Continuation continuation) {
    super(1, continuation);
    this.callback = callback;
  }

  @Override
  public Object invoke(final Object o) {
    return this.invoke((Continuation)o);
  }

  public final Object invoke(final Continuation continuation) {
    return ((InvokeCallbackEffect)this.create(continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Continuation continuation) {
    return new InvokeCallbackEffect(this.callback, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    // Any exception thrown by callback escapes invokeSuspend to whoever resumed the coroutine.
    this.callback.invoke();
    return Unit.INSTANCE;
  }
}
