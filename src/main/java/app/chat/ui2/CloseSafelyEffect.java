/*
 * Runs as a two-argument coroutine block that, when $condition is false, clears focus through the
 * FocusManager and then frees focus from the FocusRequester. When $condition is true it does
 * nothing. Each run goes from invoke to create, which builds a fresh instance with the same three
 * values and the new continuation and stores the scope in L$0. It then calls invokeSuspend, which
 * does the work once and returns Unit without suspending.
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

public final class CloseSafelyEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final boolean $condition;
  public final FocusManager $keyboardController;
  public final FocusRequester $dialogHandle;
  public Object L$0;

  public CloseSafelyEffect(final boolean condition, final FocusManager keyboardController, final FocusRequester dialogHandle, final Continuation continuation) {
    super(2, continuation);
    this.$condition = condition;
    this.$keyboardController = keyboardController;
    this.$dialogHandle = dialogHandle;
  }

  @Override
  public final Continuation create(final Object value, final Continuation continuation) {
    final boolean $condition = this.$condition;
    final FocusManager $keyboardController = this.$keyboardController;
    final FocusRequester $dialogHandle = this.$dialogHandle;
    final CloseSafelyEffect closeSafelyEffect = new CloseSafelyEffect($condition, $keyboardController, $dialogHandle, continuation);
    // Keeps the scope argument so invokeSuspend can read it back from L$0.
    closeSafelyEffect.L$0 = value;
    return closeSafelyEffect;
  }

  @Override
  public final Object invoke(final Object o, final Object o2) {
    return ((CloseSafelyEffect)this.create((CoroutineScope) o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    // Rethrows if the coroutine was resumed with a failure, so the body is not run in that case.
    ResultKt.throwOnFailure($result);
    final CoroutineScope coroutineScope = (CoroutineScope)this.L$0;
    final boolean $condition = this.$condition;
    final FocusManager $keyboardController = this.$keyboardController;

    // Failures while closing are only logged
    if (!$condition) {
      try {
        $keyboardController.clearFocus(false);
        // Shares one try block with clearFocus, so it is skipped whenever clearFocus throws.
        this.$dialogHandle.freeFocus();
      }
      catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return Unit.INSTANCE;
  }
}
