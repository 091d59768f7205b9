/*
 * Writes nameTrimmed into the text of the TextFieldValue held by name. The new value is built from
 * the current one with ChatComposeCalls.withText. invoke gets a fresh copy bound to the
 * continuation through create and runs invokeSuspend once; it does not suspend.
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

public final class SetTextEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Used exactly as given; no trimming happens in this class.
   */
  public final String nameTrimmed;
  public final MutableState name;

  public SetTextEffect(final String nameTrimmed, final MutableState name, final Continuation continuation) {
    super(2, continuation);
    this.nameTrimmed = nameTrimmed;
    this.name = name;
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    return this.invoke((CoroutineScope)p1, (Continuation)p2);
  }

  public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
    return ((SetTextEffect)this.create((Object)coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(final Object o, final Continuation continuation) {
    return new SetTextEffect(this.nameTrimmed, this.name, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    ResultKt.throwOnFailure($result);
    final Brush pushStyle = ChatInputComponents.getEditButtonGradient();
    // name must hold a TextFieldValue, or the cast throws before anything is written.
    this.name.setValue(ChatComposeCalls.withText((TextFieldValue) this.name.getValue(), this.nameTrimmed));
    return Unit.INSTANCE;
  }
}
