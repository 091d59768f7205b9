/*
 * When shouldRelease is true, hides the software keyboard through recorderToRelease if one is
 * present, then clears focus through the FocusManager. When shouldRelease is false nothing is
 * done. invoke runs a fresh copy from create once, and the block never suspends.
 */
package app.chat.ui2;

import androidx.compose.ui.focus.FocusManager;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReleaseResourceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final boolean shouldRelease;
  /**
   * May be null; invokeSuspend skips hide in that case but still clears focus.
   */
  public final SoftwareKeyboardController recorderToRelease;
  public final FocusManager keyboardController;

  public ReleaseResourceEffect(final boolean shouldRelease, final SoftwareKeyboardController recorderToRelease, final FocusManager keyboardController, final Continuation continuation) {
    super(2, continuation);
    this.shouldRelease = shouldRelease;
    this.recorderToRelease = recorderToRelease;
    this.keyboardController = keyboardController;
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    return this.invoke((CoroutineScope)p1, (Continuation)p2);
  }

  public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
    return ((ReleaseResourceEffect)this.create((Object)coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
    return new ReleaseResourceEffect(this.shouldRelease, this.recorderToRelease, this.keyboardController, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    if (this.shouldRelease) {
      // Read into a local so the null check and the hide call use the same reference.
      final SoftwareKeyboardController recorderToRelease = this.recorderToRelease;
      if (recorderToRelease != null) {
        recorderToRelease.hide();
      }
      // Runs whether or not a controller was present, and always after any hide call.
      this.keyboardController.clearFocus(false);
    }
    return Unit.INSTANCE;
  }
}
