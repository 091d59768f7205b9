/*
 * Four shared composable bodies, each drawing one icon chosen by variant. Variant 0 draws a
 * primary-tinted download-audio icon at size 20. Variant 1 draws a white report-image icon at size
 * 16, and variant 2 a white download-image icon at size 16. Any other value draws a white
 * download-video icon with no size modifier. The instances are made once as constants and are
 * wrapped by ActionKeys, ButtonKeys and ToggleKeys.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaButtonIcons implements Function2 {
    public static final MediaButtonIcons DOWNLOAD_AUDIO;
    public static final MediaButtonIcons DOWNLOAD_IMAGE;
    public static final MediaButtonIcons DOWNLOAD_VIDEO;
    public static final MediaButtonIcons REPORT_IMAGE;
    public final /* synthetic */ int variant;

    static {
        // Variant numbers follow this creation order, not the field order above, and invoke
        // switches on these same values.
        DOWNLOAD_AUDIO = new MediaButtonIcons(0);
        REPORT_IMAGE = new MediaButtonIcons(1);
        DOWNLOAD_IMAGE = new MediaButtonIcons(2);
        DOWNLOAD_VIDEO = new MediaButtonIcons(3);
    }

    public /* synthetic */ MediaButtonIcons(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Modifier.Companion companion = Modifier.Companion;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Each case repeats the Compose skip check: low bits equal to 2 while skipping is
                // allowed means no redraw.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Variants 0 and 2 and the default load the same drawable. They differ only in
                // tint, size and content description.
                Painter painterResource = PainterResources_androidKt.painterResource(2131231291, composer, 0);
                long tint = ChatComposeCalls.primary(composer);
                Modifier size2 = ChatComposeCalls.size(companion, 20);
                // The content description is the text that accessibility services read out for
                // this icon.
                ChatComposeCalls.icon(composer, painterResource, "Download Audio", size2, tint);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                // Only the report-image variant loads a different drawable from the other three.
                Painter painterResource2 = PainterResources_androidKt.painterResource(2131231085, composer2, 0);
                long tint2 = ChatComposeCalls.WHITE;
                Modifier size3 = ChatComposeCalls.size(companion, 16);
                ChatComposeCalls.icon(composer2, painterResource2, "Report Image", size3, tint2);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                Painter painterResource3 = PainterResources_androidKt.painterResource(2131231291, composer3, 0);
                long tint3 = ChatComposeCalls.WHITE;
                Modifier size4 = ChatComposeCalls.size(companion, 16);
                ChatComposeCalls.icon(composer3, painterResource3, "Download Image", size4, tint3);
                return unit;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                Painter painterResource4 = PainterResources_androidKt.painterResource(2131231291, composer4, 0);
                long tint4 = ChatComposeCalls.WHITE;
                // Unlike the other three variants, this one passes null instead of a size
                // modifier.
                ChatComposeCalls.icon(composer4, painterResource4, "Download Video", (Modifier) null, tint4);
                return unit;
        }
    }
}
