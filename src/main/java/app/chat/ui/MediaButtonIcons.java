package app.chat.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Icon composables for media buttons. The singletons map to variant 0 audio, 1 report, 2 image, 3
 * video.
 */
public final class MediaButtonIcons implements Function2 {
    public static final MediaButtonIcons DOWNLOAD_AUDIO;
    public static final MediaButtonIcons DOWNLOAD_IMAGE;
    public static final MediaButtonIcons DOWNLOAD_VIDEO;
    public static final MediaButtonIcons REPORT_IMAGE;
    public final /* synthetic */ int variant;

    static {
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
                Z.q_2 composer = (Z.q_2) obj;
                // Skips drawing when nothing changed and skipping is allowed.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
                    composer.S();
                    return unit;
                }
                Painter painterResource = X1.d_2.q(2131231291, composer, 0);
                // The audio icon takes its tint from a composition local. The other icons use a
                // fixed colour.
                long tint = ((W.p_2) composer.l(W.r_2.a)).a;
                Modifier size2 = androidx.compose.foundation.layout.c_2.k(companion, 20);
                W.K_2.a(painterResource, "Download Audio", size2, tint, composer, 432, 0);
                return unit;
            case 1:
                Z.q_2 composer2 = (Z.q_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.S();
                    return unit;
                }
                Painter painterResource2 = X1.d_2.q(2131231085, composer2, 0);
                long tint2 = s0.u_2.d;
                Modifier size3 = androidx.compose.foundation.layout.c_2.k(companion, 16);
                W.K_2.a(painterResource2, "Report Image", size3, tint2, composer2, 3504, 0);
                return unit;
            case 2:
                Z.q_2 composer3 = (Z.q_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.S();
                    return unit;
                }
                Painter painterResource3 = X1.d_2.q(2131231291, composer3, 0);
                long tint3 = s0.u_2.d;
                Modifier size4 = androidx.compose.foundation.layout.c_2.k(companion, 16);
                W.K_2.a(painterResource3, "Download Image", size4, tint3, composer3, 3504, 0);
                return unit;
            default:
                Z.q_2 composer4 = (Z.q_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.D()) {
                    composer4.S();
                    return unit;
                }
                Painter painterResource4 = X1.d_2.q(2131231291, composer4, 0);
                long tint4 = s0.u_2.d;
                // No size modifier is given here. Mask 4 marks the modifier as defaulted, so this
                // icon uses the default size.
                W.K_2.a(painterResource4, "Download Video", (Modifier) null, tint4, composer4, 3120, 4);
                return unit;
        }
    }
}
