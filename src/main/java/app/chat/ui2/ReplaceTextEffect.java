/*
 * Replaces the text held in a MutableState of TextFieldValue with replacementText. invokeSuspend
 * reads the current value, passes it and the new string to ChatComposeCalls.withText, and writes
 * the result back in a single setValue. invoke goes through create to get a fresh copy with the
 * same two values, then runs it once without suspending.
 */
package app.chat.ui2;

import androidx.compose.ui.graphics.Brush;
import app.chat.ui.ChatComposeCalls;

import kotlin.ResultKt;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReplaceTextEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Must hold a TextFieldValue; invokeSuspend casts its value without checking.
   */
  public final MutableState textFieldValueState;
  public final String replacementText;

  public ReplaceTextEffect(final String replacementText, final MutableState textFieldValueState, final Continuation continuation) {
    super(2, continuation);
    this.replacementText = replacementText;
    this.textFieldValueState = textFieldValueState;
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    return this.invoke((CoroutineScope)p1, (Continuation)p2);
  }

  public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
    return ((ReplaceTextEffect)this.create((Object)coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
    return new ReplaceTextEffect(this.replacementText, this.textFieldValueState, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    final Brush pushStyle = ChatInputComponents.getEditButtonGradient();
    // The new value is built from the one read here, so anything withText keeps besides the text
    // comes from that read.
    this.textFieldValueState.setValue(
        ChatComposeCalls.withText((TextFieldValue) this.textFieldValueState.getValue(), this.replacementText));
    return Unit.INSTANCE;
  }
}
