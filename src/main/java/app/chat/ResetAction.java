/*
 * No-argument function that releases the player held by its PlayerController. It then returns
 * Kotlin's Unit, because a raw Function0 must return an Object.
 */
package app.chat;

import app.core.PlayerController;
import kotlin.Unit;

public final class ResetAction implements AccountStore {
    public final PlayerController session;

    public ResetAction(PlayerController playerController) {
        this.session = playerController;
    }

    @Override
    public final Object invoke() {
        this.session.release();
        return Unit.INSTANCE;
    }
}
