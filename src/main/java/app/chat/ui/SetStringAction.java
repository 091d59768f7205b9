/*
 * A callback that writes its captured string into a Compose state when invoked. All four variant
 * cases do the same assignment, so the variant never changes the result.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStringAction implements Function0 {

    public final /* synthetic */ int variant;
    public final /* synthetic */ String value;
    public final /* synthetic */ MutableState state;

    public /* synthetic */ SetStringAction(String str, MutableState mutableState, int variant) {
        this.variant = variant;
        this.value = str;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Setting the state notifies every composable that reads it, so each one
                // recomposes with the new value.
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
