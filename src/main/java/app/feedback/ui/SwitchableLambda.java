/*
 * Acts as a two-argument lambda whose behavior is picked by kind. Kinds 0 and 1 forward to a
 * target lambda, and any other kind draws an edit icon whose tap runs a ClearLambda over the
 * target state. Every branch first tests whether the second argument's low two bits equal 2 and
 * composer.getSkipping() is true. When both hold, it calls composer.S() instead.
 */
package app.feedback.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.raven.ai.chat.art.editor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.chat2.ClearLambda;
import app.ui.support.BeforeAfterViews;

import app.theme.AppColors;
import app.theme.AppTheme;

public final class SwitchableLambda implements Function2 {

    /**
     * kind decides the expected target type: Function2 for 0 and 1, MutableState otherwise. A mismatch fails
     * with a ClassCastException inside invoke.
     */
    public final int kind;
    public final Object target;

    public SwitchableLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((Function2) this.target).invoke(composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((Function2) this.target).invoke(composer, 0);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.graphics.painter.Painter painter = PainterResources_androidKt.painterResource(R.drawable.material_edit_24px, composer, 0);
                    long color = ((AppColors) composer.consume(AppTheme.lightProvider)).contentPrimary;
                    Modifier iconModifier = FeedbackCompose.size(Modifier.Companion, 24);
                    composer.startReplaceGroup(-1289708973);
                    Object remembered = composer.rememberedValue();
                    // The click lambda is created only when the slot is empty, so it keeps the
                    // target seen on the first pass.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new ClearLambda((MutableState) this.target, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    FeedbackCompose.icon(painter, "Edit", BeforeAfterViews.onTap(iconModifier, onClick), color, composer, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
