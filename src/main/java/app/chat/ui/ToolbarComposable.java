/*
 * A recompose-scope body that calls again a composable taking a title and two callbacks. Variant 0
 * repeats MessageBubbles.chatActions, and any other variant repeats DialogButtons.confirmButtons.
 * Both paths set the force bit on the captured changed flags, so the repeated call is not skipped.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bubbles.MessageBubbles;
import dialogs.DialogButtons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarComposable implements Function2 {

    public final /* synthetic */ int variant;
    public final /* synthetic */ String title;
    public final /* synthetic */ Function0 onPrimary;
    public final /* synthetic */ Function0 onSecondary;
    public final /* synthetic */ int changed;

    /**
     * The constructor takes changed before variant, the reverse of MediaButtonComposable's order,
     * so callers must match this order.
     */
    public /* synthetic */ ToolbarComposable(String title, Function0 onPrimary, Function0 onSecondary, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // onPrimary and onSecondary are passed in the order captured; swapping them would
                // swap the two actions.
                MessageBubbles.chatActions(this.title, this.onPrimary, this.onSecondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                DialogButtons.confirmButtons(this.title, this.onPrimary, this.onSecondary, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
