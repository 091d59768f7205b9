/*
 * A zero-argument action that sends the user from a chat message to a Purchase route. $r8$classId,
 * set once in the constructor, picks the string handed to Purchase.
 */
package app.chat2;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import app.textimage.Purchase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatMessageAction implements Function0 {
    public final NavController $navigator;
    public final int $r8$classId;

    public ChatMessageAction(NavController navigator, int classId) {
        this.$r8$classId = classId;
        this.$navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 passes "chat_user_message". Id 1 and every other id pass "chat_bot_message", so ids
        // 1 and 2 behave alike. Each path returns Unit.INSTANCE, as Function0 requires.
        switch (this.$r8$classId) {
            case 0:
                this.$navigator.navigate(new Purchase("chat_user_message"), (NavOptions) null, (Navigator.Extras) null);
                return Unit.INSTANCE;
            case 1:
                this.$navigator.navigate(new Purchase("chat_bot_message"), (NavOptions) null, (Navigator.Extras) null);
                return Unit.INSTANCE;
            default:
                this.$navigator.navigate(new Purchase("chat_bot_message"), (NavOptions) null, (Navigator.Extras) null);
                return Unit.INSTANCE;
        }
    }
}
