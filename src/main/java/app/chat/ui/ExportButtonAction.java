/*
 * A recompose-scope body that calls one of two composables again with the label and modifier it
 * captured. Variant 0 renders the label through MessageText.renderMessage. Any other variant draws
 * it as a SettingsRows section title.
 */
package app.chat.ui;

import app.settings.SettingsRows;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import text.MessageText;

public final class ExportButtonAction implements Function2 {
    /**
     * These are the changed flags from the first call, reused whenever this scope recomposes.
     */
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ Modifier $action;
    public final /* synthetic */ String $label;
    public final /* synthetic */ int variant;

    public /* synthetic */ ExportButtonAction(String label, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.$label = label;
        this.$action = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing in 1 sets the force bit before updateChangedFlags adjusts the saved flags,
                // so the repeated call runs its body instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MessageText.renderMessage(this.$label, this.$action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Same flag handling as variant 0; only the target composable differs.
                SettingsRows.INSTANCE.SectionTitle(this.$label, this.$action, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
