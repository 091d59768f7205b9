package app.chat2;

import app.textimage.TopBarRoute;
import i3.E_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * classId 0 routes to "chat_user_message". Id 1 and any other value route to "chat_bot_message",
 * so only 0 marks a user message.
 */
public final class ChatMessageAction implements Function0 {
    public final E_2 $navigator;
    public final int $r8$classId;

    public ChatMessageAction(E_2 navigator, int classId) {
        this.$r8$classId = classId;
        this.$navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                E_2.r(this.$navigator, new TopBarRoute("chat_user_message"), null, 6);
                return Unit.INSTANCE;
            case 1:
                E_2.r(this.$navigator, new TopBarRoute("chat_bot_message"), null, 6);
                return Unit.INSTANCE;
            default:
                E_2.r(this.$navigator, new TopBarRoute("chat_bot_message"), null, 6);
                return Unit.INSTANCE;
        }
    }
}
