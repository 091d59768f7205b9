/*
 * Turns pointer changes into divider moves while a drag is active. It stores the change's position
 * in the shared position state, reports it to the optional callback, and consumes the change.
 */
package app.feedback.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueChangeHandler implements Function1 {

    public final Function1 onValueChange;
    public final MutableState dragging;
    public final MutableState position;
    public final float width;

    public ValueChangeHandler(
            Function1 onValueChange,
            MutableState dragging,
            MutableState position,
            float width) {
        this.onValueChange = onValueChange;
        this.dragging = dragging;
        this.position = position;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj) {

        PointerInputChange change = (PointerInputChange) obj;
        // When dragging is false, the position is not updated and the change is left unconsumed.
        if ((Boolean) this.dragging.getValue()) {
            this.position.setValue(FeedbackCompose.box(FeedbackCompose.position(change)));
            Function1 callback = this.onValueChange;
            if (callback != null) {
                float x = FeedbackCompose.x(FeedbackCompose.unpack(this.position.getValue()));
                // Reports the position as a percentage of the width
                callback.invoke(x / this.width * 100.0f);
            }
            // The change is consumed even when onValueChange is null.
            change.consume();
        }
        return Unit.INSTANCE;
    }
}
