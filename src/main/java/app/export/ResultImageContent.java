package app.export;

import Ya.C_2;

import Z.M0;
import Z.X_2;

import app.editor.EditorState;
import app.model.ImageState;

/**
 * Composable content that shows an image. Variant 0 reads the model from an ImageState. Any other
 * variant reads resultImage from an EditorState, so the state passed in must match the variant.
 */
public final class ResultImageContent implements lb.e_2 {
    public final int variant;
    public final M0 $stateFlow$delegate;

    public ResultImageContent(X_2 state, int variant) {
        this.variant = variant;
        this.$stateFlow$delegate = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Z.q_2 composer = (Z.q_2) obj;
                    // With the value 2 in the low two bits and a composer that allows it, drawing
                    // is skipped and the previous output is kept.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                        composer.S();
                    } else {
                        U3.s_2.a(
                                ((ImageState) this.$stateFlow$delegate.getValue()).model,
                                "Result Image",
                                k5.i_2.j(
                                        androidx.compose.foundation.layout.c_2.c,
                                        M.f_2.b(16)),
                                null,
                                null,
                                null,
                                null,
                                0.0f,
                                null,
                                0,
                                composer,
                                48,
                                1016);
                    }
                    return C_2.a;
                }
            default:
                {
                    Z.q_2 composer2 = (Z.q_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                        composer2.S();
                    } else {
                        // The cast to EditorState fails at runtime if this variant is given an
                        // ImageState-backed state.
                        U3.s_2.a(
                                ((EditorState) this.$stateFlow$delegate.getValue()).resultImage,
                                "Result Image",
                                k5.i_2.j(
                                        androidx.compose.foundation.layout.c_2.c,
                                        M.f_2.b(16)),
                                null,
                                null,
                                null,
                                null,
                                0.0f,
                                null,
                                0,
                                composer2,
                                48,
                                1016);
                    }
                    return C_2.a;
                }
        }
    }
}
