/*
 * Runs as a two-argument coroutine block that, when condition is false, clears focus via
 * keyboardController and then frees focus from dialogHandle. It has no error handling, so an
 * exception from either call propagates out of invokeSuspend. invoke gets a fresh instance from
 * create with the same three values and runs it once; the body never suspends.
 */
package app.chat.ui2;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissControllerEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final boolean condition;
  public final FocusManager keyboardController;
  public final FocusRequester dialogHandle;

  public DismissControllerEffect(final boolean condition, final FocusManager keyboardController, final FocusRequester dialogHandle, final Continuation continuation) {
    super(2, continuation);
    this.condition = condition;
    this.keyboardController = keyboardController;
    this.dialogHandle = dialogHandle;
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    return this.invoke((CoroutineScope)p1, (Continuation)p2);
  }

  public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
    return ((DismissControllerEffect)this.create((Object)coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
    // The scope argument is not kept; only the three captured values and the new continuation
    // carry over.
    return new DismissControllerEffect(this.condition, this.keyboardController, this.dialogHandle, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    if (!this.condition) {
      this.keyboardController.clearFocus(false);
      // Reached only if clearFocus returned normally.
      this.dialogHandle.freeFocus();
    }
    return Unit.INSTANCE;
  }
}
