/*
 * Reacts to a boolean request flag held in $requestState. When it is true, the block hands
 * $onLaunch to CoroutineHelper on the captured $scope and sets $busyState to true. It then starts
 * a child job in its own receiver scope that runs DelayedFlagResetCoroutine over $requestState and
 * $okState. When the flag is false it only sets $okState to false. create stores the receiver
 * scope in L$0, so the child job belongs to that scope rather than to $scope.
 */
package app.chat.ui2;

import androidx.compose.ui.graphics.Brush;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ResultKt;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineHelper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadingStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Function0 $onLaunch;
  /**
   * Typed as State, but the constructor accepts only a MutableState, and both create and the child
   * job cast it back to MutableState.
   */
  public final State $requestState;
  public final CoroutineHelper $launcher;
  public final MutableState $busyState;
  public final MutableState $okState;
  public final CoroutineScope $scope;
  public Object L$0;

  public LoadingStateEffect(final MutableState requestState, final CoroutineHelper launcher, final CoroutineScope scope, final Function0 onLaunch, final MutableState busyState, final MutableState okState, final Continuation continuation) {
    super(2, continuation);
    this.$requestState = requestState;
    this.$launcher = launcher;
    this.$scope = scope;
    this.$onLaunch = onLaunch;
    this.$busyState = busyState;
    this.$okState = okState;
  }

  @Override
  public final Continuation create(final Object value, final Continuation continuation) {
    final MutableState $requestState = (MutableState) this.$requestState;
    final CoroutineHelper $launcher = this.$launcher;
    final CoroutineScope $scope = this.$scope;
    final Function0 $onLaunch = this.$onLaunch;
    final MutableState $busyState = this.$busyState;
    final MutableState $okState = this.$okState;
    final LoadingStateEffect loadingStateEffect = new LoadingStateEffect($requestState, $launcher, $scope, $onLaunch, $busyState, $okState, continuation);
    // The receiver scope is stored so invokeSuspend can launch the reset job as its child.
    loadingStateEffect.L$0 = value;
    return loadingStateEffect;
  }

  @Override
  public final Object invoke(final Object o, final Object o2) {
    return ((LoadingStateEffect)this.create((CoroutineScope) o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    final CoroutineScope coroutineScope = (CoroutineScope)this.L$0;
    final State $requestState = this.$requestState;
    final CoroutineHelper $launcher = this.$launcher;
    final CoroutineScope $scope = this.$scope;
    final Function0 $onLaunch = this.$onLaunch;
    final MutableState $okState = this.$okState;

    // Unboxing cast: a null value in $requestState throws NullPointerException, and a non-Boolean
    // value throws ClassCastException.
    if ((boolean)$requestState.getValue()) {
      // Order: onLaunch is handed to the launcher before $busyState becomes true and before the
      // reset job starts.
      $launcher.launch($scope, new InvokeActionEffect($onLaunch, null));
      final Brush pushStyle = ChatInputComponents.getEditButtonGradient();
      this.$busyState.setValue(Boolean.TRUE);
      // Uses default start and an empty extra context, so the job inherits the receiver scope's
      // context; this block returns Unit without waiting for it.
      BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedFlagResetCoroutine((MutableState) $requestState, $okState).run(continuation));
    }
    else {
      final Brush pushStyle = ChatInputComponents.getEditButtonGradient();
      // Only $okState changes on this path; $busyState keeps whatever value it had.
      $okState.setValue(Boolean.FALSE);
    }
    return Unit.INSTANCE;
  }
}
