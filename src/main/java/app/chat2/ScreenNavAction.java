package app.chat2;

import app.di.LambdaDispatcher;
import app.textimage.ImageRoute;
import app.textimage.Route;
import app.textimage.Route2;
import app.textimage.Route3;
import app.textimage.Route4;
import app.textimage.Route5;
import app.textimage.Route6;
import app.textimage.Route7;
import app.textimage.TopBarRoute;
import i3.E_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serves many screen callbacks. classId picks the branch, and every branch
 * returns Unit.
 */
public final class ScreenNavAction implements Function0 {
    public final E_2 $navigator;
    public final int $r8$classId;

    public ScreenNavAction(E_2 navigator, int classId) {
        this.$r8$classId = classId;
        this.$navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any classId above 20, and any negative one, falls to the default "text_image_topBar"
        // route, so a new case needs an id that no caller already relies on reaching the default.
        switch (this.$r8$classId) {
            case 0:
                E_2.r(this.$navigator, new TopBarRoute("chat_screen_topBar"), null, 6);
                return Unit.INSTANCE;
            case 1:
                // Cases 1, 2, 3 and 14 call p with a LambdaDispatcher instead of r. Each passes
                // its own dispatcher id.
                this.$navigator.p(ImageRoute.INSTANCE, new LambdaDispatcher(5));
                return Unit.INSTANCE;
            case 2:
                this.$navigator.p(Route.INSTANCE, new LambdaDispatcher(4));
                return Unit.INSTANCE;
            case 3:
                this.$navigator.p(Route6.INSTANCE, new LambdaDispatcher(3));
                return Unit.INSTANCE;
            case 4:
                E_2.r(this.$navigator, new TopBarRoute("home_screen_topBar"), null, 6);
                return Unit.INSTANCE;
            case 5:
                E_2.r(this.$navigator, Route7.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 6:
                // Cases 6 through 9 behave identically but are separate ids, so changing one
                // leaves the others as they are.
                E_2.r(this.$navigator, Route2.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 7:
                E_2.r(this.$navigator, Route2.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 8:
                E_2.r(this.$navigator, Route2.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 9:
                E_2.r(this.$navigator, Route2.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 10:
                E_2.r(this.$navigator, Route5.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 11:
                E_2.r(this.$navigator, new TopBarRoute("tools_screen_nano"), null, 6);
                return Unit.INSTANCE;
            case 12:
                E_2.r(this.$navigator, new TopBarRoute("settings_screen"), null, 6);
                return Unit.INSTANCE;
            case 13:
                E_2.r(this.$navigator, Route4.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 14:
                this.$navigator.p(Route3.INSTANCE, new LambdaDispatcher(18));
                return Unit.INSTANCE;
            case 15:
                // Cases 15, 16 and 18 call s() and pass no route at all.
                this.$navigator.s();
                return Unit.INSTANCE;
            case 16:
                this.$navigator.s();
                return Unit.INSTANCE;
            case 17:
                E_2.r(this.$navigator, new TopBarRoute("elbevan_edit_topBar"), null, 6);
                return Unit.INSTANCE;
            case 18:
                this.$navigator.s();
                return Unit.INSTANCE;
            case 19:
                E_2.r(this.$navigator, new TopBarRoute("preview_image"), null, 6);
                return Unit.INSTANCE;
            case 20:
                E_2.r(this.$navigator, new TopBarRoute("Editor_screen_topBar"), null, 6);
                return Unit.INSTANCE;
            default:
                E_2.r(this.$navigator, new TopBarRoute("text_image_topBar"), null, 6);
                return Unit.INSTANCE;
        }
    }
}
