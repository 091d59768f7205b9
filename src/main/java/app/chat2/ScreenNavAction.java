/*
 * A zero-argument click action that moves a NavHostController. $r8$classId, fixed at construction,
 * selects one of 22 branches. The branches fall into three kinds. Some navigate to a Purchase
 * route built from a string. Some navigate to a singleton route object, in some cases with a
 * LambdaDispatcher shaping the options. The rest pop the back stack.
 */
package app.chat2;

import app.di.LambdaDispatcher;
import androidx.navigation.NavHostController;
import app.textimage.EditorRoute;
import app.textimage.ElbeVanEditRoute;
import app.textimage.HomeRoute;
import app.textimage.ImageRoute;
import app.textimage.Purchase;
import app.textimage.SettingsRoute;
import app.textimage.TextImageRoute;
import app.textimage.ToolsRoute;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenNavAction implements Function0 {
    public final NavHostController $navigator;
    public final int $r8$classId;

    public ScreenNavAction(NavHostController navigator, int classId) {
        this.$r8$classId = classId;
        this.$navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 6 through 9 all open EditorRoute. Ids 15, 16 and 18 all pop the back stack. Ids
        // within either group can be swapped without any change in behaviour. Any id of 21 or
        // more, and any negative id, reaches the "text_image_topBar" Purchase route.
        switch (this.$r8$classId) {
            case 0:
                this.$navigator.navigate(new Purchase("chat_screen_topBar"));
                return Unit.INSTANCE;
            case 1:
                // This uses the navigate overload that takes a Function1 options builder. The
                // builder is a LambdaDispatcher built with a number. Ids 1, 2, 3 and 14 are the
                // only branches that pass one, with the numbers 5, 4, 3 and 18.
                this.$navigator.navigate(ImageRoute.INSTANCE, (kotlin.jvm.functions.Function1) new LambdaDispatcher(5));
                return Unit.INSTANCE;
            case 2:
                // Ids 2 and 14 both reach HomeRoute, but they pass different LambdaDispatcher
                // numbers (4 versus 18). Their navigation options can therefore differ.
                this.$navigator.navigate(HomeRoute.INSTANCE, (kotlin.jvm.functions.Function1) new LambdaDispatcher(4));
                return Unit.INSTANCE;
            case 3:
                this.$navigator.navigate(ToolsRoute.INSTANCE, (kotlin.jvm.functions.Function1) new LambdaDispatcher(3));
                return Unit.INSTANCE;
            case 4:
                this.$navigator.navigate(new Purchase("home_screen_topBar"));
                return Unit.INSTANCE;
            case 5:
                // Ids 5 through 10 and id 13 use the single-argument navigate, so default options
                // apply.
                this.$navigator.navigate(TextImageRoute.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.$navigator.navigate(EditorRoute.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.$navigator.navigate(EditorRoute.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.$navigator.navigate(EditorRoute.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.$navigator.navigate(EditorRoute.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.$navigator.navigate(ElbeVanEditRoute.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.$navigator.navigate(new Purchase("tools_screen_nano"));
                return Unit.INSTANCE;
            case 12:
                this.$navigator.navigate(new Purchase("settings_screen"));
                return Unit.INSTANCE;
            case 13:
                this.$navigator.navigate(SettingsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.$navigator.navigate(HomeRoute.INSTANCE, (kotlin.jvm.functions.Function1) new LambdaDispatcher(18));
                return Unit.INSTANCE;
            case 15:
                // Pops the current destination instead of naming a target. The screen shown
                // afterwards is whatever entry sits below it on the stack.
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 16:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 17:
                this.$navigator.navigate(new Purchase("elbevan_edit_topBar"));
                return Unit.INSTANCE;
            case 18:
                this.$navigator.popBackStack();
                return Unit.INSTANCE;
            case 19:
                this.$navigator.navigate(new Purchase("preview_image"));
                return Unit.INSTANCE;
            case 20:
                this.$navigator.navigate(new Purchase("Editor_screen_topBar"));
                return Unit.INSTANCE;
            default:
                this.$navigator.navigate(new Purchase("text_image_topBar"));
                return Unit.INSTANCE;
        }
    }
}
