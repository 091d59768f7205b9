/*
 * Wraps a Function0 as a one-argument suspend block whose only step is to call that function once
 * and return Unit. invoke makes a fresh copy bound to the given continuation via create and runs
 * it at once, without suspending. LoadingStateEffect passes one of these to
 * CoroutineHelper.launch.
 */
package app.chat.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeActionEffect extends SuspendLambda implements Function1<Object, Object> {
  public final Function0 action;

  public InvokeActionEffect(final Function0 action, final Continuation continuation) {
    super(1, continuation);
    this.action = action;
  }

  @Override
  public Object invoke(final Object o) {
    return this.invoke((Continuation)o);
  }

  public final Object invoke(final Continuation continuation) {
    return ((InvokeActionEffect)this.create(continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Continuation continuation) {
    return new InvokeActionEffect(this.action, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    // A failed resume result is rethrown here, so action is not called in that case.
    ResultKt.throwOnFailure($result);
    this.action.invoke();
    return Unit.INSTANCE;
  }
}
