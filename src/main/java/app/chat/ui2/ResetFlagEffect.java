/*
 * Sets targetState's flag to true through ChatInputComponents.setFlag whenever sourceState holds
 * true, and otherwise leaves it alone. This block never sets the flag to false. invoke creates a
 * fresh copy via create and runs invokeSuspend once, without suspending.
 */
package app.chat.ui2;

import androidx.compose.ui.graphics.Brush;

import kotlin.ResultKt;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetFlagEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableState sourceState;
  public final MutableState targetState;

  public ResetFlagEffect(final MutableState sourceState, final MutableState targetState, final Continuation continuation) {
    super(2, continuation);
    this.sourceState = sourceState;
    this.targetState = targetState;
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    return this.invoke((CoroutineScope)p1, (Continuation)p2);
  }

  public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
    return ((ResetFlagEffect)this.create((Object)coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
    return new ResetFlagEffect(this.sourceState, this.targetState, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    final Brush pushStyle = ChatInputComponents.getEditButtonGradient();
    // Unboxing cast: sourceState must hold a non-null Boolean, or this line throws.
    if ((boolean)this.sourceState.getValue()) {
      // One-way: a false source leaves targetState unchanged, so a flag set here stays set until
      // other code clears it.
      ChatInputComponents.setFlag(this.targetState, true);
    }
    return Unit.INSTANCE;
  }
}
