/*
 * Stores in a flag whether the text held in expiredState is non-empty. invoke builds a fresh
 * instance through create and runs invokeSuspend once. invokeSuspend reads the TextFieldValue,
 * tests its length and passes the result with dateState to ChatInputComponents.setFlag, without
 * suspending.
 */
package app.chat.ui2;

import androidx.compose.ui.graphics.Brush;

import kotlin.ResultKt;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotBlankUpdateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableState expiredState;
  public final MutableState dateState;

  public NotBlankUpdateEffect(final MutableState expiredState, final MutableState dateState, final Continuation continuation) {
    super(2, continuation);
    this.expiredState = expiredState;
    this.dateState = dateState;
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    return this.invoke((CoroutineScope)p1, (Continuation)p2);
  }

  public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
    return ((NotBlankUpdateEffect)this.create((Object)coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
    return new NotBlankUpdateEffect(this.expiredState, this.dateState, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    final Brush pushStyle = ChatInputComponents.getEditButtonGradient();
    // Only the length is tested, so whitespace counts as non-empty; for example " " has length 1
    // and gives true, while "" gives false. A value that is not a TextFieldValue makes the cast
    // throw.
    ChatInputComponents.setFlag(this.dateState, ((TextFieldValue) this.expiredState.getValue()).getText().length() > 0);
    return Unit.INSTANCE;
  }
}
