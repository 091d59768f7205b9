/*
 * A recompose-scope body that redraws a labeled button with its click handler. The variant chooses
 * the composable: 0 draws a player button, 1 a chip button, and any other value a settings item.
 * Every path passes the captured changed flags with the force bit set.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import chips.ChipButtons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import player.MediaPlayerUtils;
import settings.SettingsItems;

public final class MediaButtonComposable implements Function2 {

    public final /* synthetic */ int variant;
    public final /* synthetic */ String label;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ int changed;

    /**
     * The constructor takes changed first and variant second, unlike the field order, so callers
     * must keep this order.
     */
    public /* synthetic */ MediaButtonComposable(int changed, int variant, String label, Function0 onClick) {
        this.variant = variant;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting the force bit (| 1) makes playerButton run again instead of skipping
                // when the scope is invalidated.
                MediaPlayerUtils.playerButton(this.label, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ChipButtons.chipButton(this.label, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                SettingsItems.settingsItem(this.label, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
