/*
 * One-argument function that ignores its argument and returns a new AuthResult on every call.
 */
package app.chat;

import app.model.AuthResult;

public final class CreatePresetsAction implements AuthStore {
    @Override
    public final Object invoke(Object obj) {
        return new AuthResult();
    }
}
