/*
 * A click callback that pairs an action with a boolean state and behaves one of two ways depending
 * on the variant. Variants 5 and 6 run the action only while the flag is false and never change
 * the flag. Every other variant first sets the flag to false and then runs the action.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import app.imagegen2.GenerateScreensKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetPlaybackAction implements Function0 {

    public final /* synthetic */ Function0 action;
    public final /* synthetic */ MutableState flag;
    public final /* synthetic */ int variant;

    public /* synthetic */ ResetPlaybackAction(Function0 function0, MutableState mutableState, int variant) {
        this.variant = variant;
        this.action = function0;
        this.flag = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.action;
        MutableState mutableState = this.flag;
        switch (this.variant) {
            case 0:
                // The flag is cleared before the action runs, so the action already sees it as
                // false.
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 4:
                List list = GenerateScreensKt.getStyles();
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 5:
                // Here the flag acts as a guard: while it is true the tap does nothing, and the
                // flag stays as it is.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return unit;
            case 6:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    function0.invoke();
                }
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
        }
    }
}
