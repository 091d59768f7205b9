/*
 * Sets focusState from the text in textFieldValue, but only while validityState is false.
 * Non-empty text sets it true and empty text sets it false. When validityState is true, focusState
 * is left as it was. invoke runs a fresh copy from create once, without suspending.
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

public final class ValidityUpdateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableState validityState;
  public final MutableState textFieldValue;
  /**
   * Written only by invokeSuspend, and only when validityState holds false.
   */
  public final MutableState focusState;

  public ValidityUpdateEffect(final MutableState validityState, final MutableState textFieldValue, final MutableState focusState, final Continuation continuation) {
    super(2, continuation);
    this.validityState = validityState;
    this.textFieldValue = textFieldValue;
    this.focusState = focusState;
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    return this.invoke((CoroutineScope)p1, (Continuation)p2);
  }

  public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
    return ((ValidityUpdateEffect)this.create((Object)coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
    return new ValidityUpdateEffect(this.validityState, this.textFieldValue, this.focusState, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    final Brush pushStyle = ChatInputComponents.getEditButtonGradient();
    // Example: with validityState false, "ab" (length 2) takes this branch and sets true, while ""
    // falls through to the next test and sets false. With validityState true, neither branch runs.
    if (((TextFieldValue) this.textFieldValue.getValue()).getText().length() > 0
        && !(boolean)this.validityState.getValue()) {
      this.focusState.setValue(true);
    }
    else if (((TextFieldValue) this.textFieldValue.getValue()).getText().length() == 0
        && !(boolean)this.validityState.getValue()) {
      this.focusState.setValue(false);
    }
    return Unit.INSTANCE;
  }
}
