/*
 * Supplies composable content for an image slot. Each call reads the editor State and passes one
 * of its URIs to ExportCompose.roundedImage, described as "Result Image". The variant fixed at
 * construction picks the field. The State is read during composition, so a change to it recomposes
 * this content.
 */
package app.export;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.editor.EditorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that shows an image. Variant 0 shows the state's cut-out (resultUri). Any other
 * variant shows the photo over its chosen background (uri), as previewed or selected.
 */
public final class ResultImageContent implements Function2 {
    public final int variant;
    public final State $stateFlow$delegate;

    public ResultImageContent(State state, int variant) {
        this.variant = variant;
        this.$stateFlow$delegate = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The low two bits of the changed flags equal 2 when nothing changed. If the
                    // composer can also skip, the previous output is kept and the State is not
                    // read.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // A null resultUri is passed on as it is.
                        ExportCompose.roundedImage(
                                ((EditorState) this.$stateFlow$delegate.getValue()).getResultUri(),
                                "Result Image",
                                composer,
                                48);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    // Uses the same skip test as variant 0; only the field read differs.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        ExportCompose.roundedImage(
                                ((EditorState) this.$stateFlow$delegate.getValue()).getUri(),
                                "Result Image",
                                composer2,
                                48);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
