package app.chat.ui;

import androidx.compose.ui.Modifier;
import chat.models.ChatMsg;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import text.MessageText;
import theme.AppColors;
import theme.AppTheme;
import theme.AppTypography;

/**
 * Draws a message's text with 12 padding, either as styled plain text or through the rich message
 * renderer.
 */
public final class DurationLabelComposable implements Function2 {

    public final /* synthetic */ boolean plainText;
    public final /* synthetic */ ChatMsg message;

    public DurationLabelComposable(boolean plainText, ChatMsg message) {
        this.plainText = plainText;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Z.q_2 composer = (Z.q_2) obj;
        // When nothing changed and the composer can skip, the body is skipped entirely.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.S();
        } else if (this.plainText) {
            // Each branch opens its own group key and closes it, so switching branches does not
            // confuse slot positions.
            composer.X(1603060238);
            W.D1_2.a(this.message.getText(), androidx.compose.foundation.layout.a_2.i(Modifier.Companion, 12), ((AppColors) composer.l(AppTheme.LocalAppColors)).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((AppTypography) composer.l(AppTheme.LocalAppTypography)).bodyMedium, composer, 48, 0, 65528);
            composer.q(false);
        } else {
            composer.X(1603450621);
            Modifier.Companion companion = Modifier.Companion;
            MessageText.renderMessage(this.message.getText(), androidx.compose.foundation.layout.a_2.i(companion, 12), composer, 48);
            composer.q(false);
        }
        return Unit.INSTANCE;
    }
}
