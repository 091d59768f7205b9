package app.chat.ui;

import chips.ChipButtons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import player.MediaPlayerUtils;
import settings.SettingsItems;

/**
 * Restart lambda for three composables that take a label and a click, chosen by variant: 0 player
 * button, 1 chip, others settings item.
 */
public final class MediaButtonComposable implements Function2 {

    public final /* synthetic */ int variant;
    public final /* synthetic */ String label;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ int changed;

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
                Z.q_2 composer = (Z.q_2) obj;
                ((Number) obj2).intValue();
                // The changed flags get bit 1 set so the restarted call recomposes instead of
                // skipping.
                MediaPlayerUtils.playerButton(this.label, this.onClick, composer, Z.d_2.d0(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Z.q_2 composer2 = (Z.q_2) obj;
                ((Number) obj2).intValue();
                ChipButtons.chipButton(this.label, this.onClick, composer2, Z.d_2.d0(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Z.q_2 composer3 = (Z.q_2) obj;
                ((Number) obj2).intValue();
                SettingsItems.settingsItem(this.label, this.onClick, composer3, Z.d_2.d0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
