/*
 * No-argument function that calls reset() on the player held by its AudioSession. It then returns
 * Kotlin's Unit, because a raw Function0 must return an Object.
 */
package app.chat;

import app.assets.AudioSession;
import kotlin.Unit;

public final class ResetAction implements AccountStore {
    public final AudioSession session;

    public ResetAction(AudioSession audioSession) {
        this.session = audioSession;
    }

    @Override
    public final Object invoke() {
        this.session.player.reset();
        return Unit.INSTANCE;
    }
}
