/*
 * A composable body that shows a chat message's text with a padding of 12. When plainText is true
 * it draws themed plain text; otherwise it uses the MessageText renderer.
 */
package app.chat.ui;

import androidx.compose.ui.Modifier;
import chat.models.ChatMsg;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import text.MessageText;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.theme.AppColors;
import app.theme.AppTheme;
import app.theme.AppTypography;

public final class DurationLabelComposable implements Function2 {

    public final /* synthetic */ boolean plainText;
    public final /* synthetic */ ChatMsg message;

    public DurationLabelComposable(boolean plainText, ChatMsg message) {
        this.plainText = plainText;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Compose skip check: when the low two bits of the changed flags equal 2 and the composer
        // allows skipping, the whole group is skipped and nothing is redrawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.plainText) {
            // Each branch opens its own replace group with its own key, so Compose keeps the two
            // layouts apart when plainText changes between compositions.
            composer.startReplaceGroup(1603060238);
            // The plain path reads its colour from the lightProvider local as AppColors and its
            // text style from the darkProvider local as AppTypography.
            ChatComposeCalls.text(composer, this.message.getText(), ChatComposeCalls.padding(Modifier.Companion, 12), ((AppColors) composer.consume(AppTheme.lightProvider)).contentPrimary, ((AppTypography) composer.consume(AppTheme.darkProvider)).bodyMedium);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1603450621);
            Modifier.Companion companion = Modifier.Companion;
            MessageText.renderMessage(this.message.getText(), ChatComposeCalls.padding(companion, 12), composer, 48);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
