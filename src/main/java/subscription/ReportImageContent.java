package subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.feedback.ui.FeedbackCompose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportImageContent implements Function2 {
    public static final ReportImageContent INSTANCE = new ReportImageContent();

    @Override // Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // When the low two bits of p1 equal 2 and composer.getSkipping() is true, nothing is drawn
        // and only skipToGroupEnd() runs.
        if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FeedbackCompose.icon(PainterResources_androidKt.painterResource(2131231085, composer, 0), "Report Image", Modifier.Companion, ColorKt.Color(4294967295L), composer, 48);
        }
        return Unit.INSTANCE;
    }
}
