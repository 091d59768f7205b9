package app.chat2;

import Gc.f_2;
import compose.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePickAction implements Function0 {
    public final g_2 $imagePickerLauncher;
    public final int $r8$classId;

    public ImagePickAction(g_2 activityLauncher, int classId) {
        this.$r8$classId = classId;
        this.$imagePickerLauncher = activityLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.$imagePickerLauncher.a("image/*");
                return Unit.INSTANCE;
            case 1:
                this.$imagePickerLauncher.a("image/*");
                return Unit.INSTANCE;
            case 2:
                this.$imagePickerLauncher.a(f_2.f());
                return Unit.INSTANCE;
            default:
                this.$imagePickerLauncher.a(f_2.f());
                return Unit.INSTANCE;
        }
    }
}
