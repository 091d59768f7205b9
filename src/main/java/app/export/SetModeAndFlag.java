package app.export;

import Ya.C_2;

import Z.X_2;

import app.model.ImageFormat;

import wb.E_2;

/**
 * A coroutine body that stores the chosen mode and then sets the flag to true.
 */
public final class SetModeAndFlag extends eb.j_2 implements lb.e_2 {

    public final ImageFormat $mode;
    public final X_2 $modeState;
    public final X_2 $flagState;

    public SetModeAndFlag(
            ImageFormat imageFormat,
            X_2 state,
            X_2 mutableState,
            cb.d_2 continuation) {
        super(2, continuation);
        this.$mode = imageFormat;
        this.$modeState = state;
        this.$flagState = mutableState;
    }

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        return new SetModeAndFlag(
                this.$mode, this.$modeState, this.$flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetModeAndFlag) create((E_2) obj, (cb.d_2) obj2))
                .invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ya.a_2.f(obj);
        // The mode is written before the flag. Code that reacts to the flag therefore already sees
        // the new mode.
        this.$modeState.setValue(this.$mode);
        this.$flagState.setValue(Boolean.TRUE);
        return C_2.a;
    }
}
