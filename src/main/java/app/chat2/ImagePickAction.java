/*
 * A zero-argument action that opens an image picker through a Compose activity-result launcher.
 * $r8$classId decides which kind of input the launcher receives.
 */
package app.chat2;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePickAction implements Function0 {
    public final ManagedActivityResultLauncher $imagePickerLauncher;
    public final int $r8$classId;

    public ImagePickAction(ManagedActivityResultLauncher activityLauncher, int classId) {
        this.$r8$classId = classId;
        this.$imagePickerLauncher = activityLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.$imagePickerLauncher.launch("image/*");
                return Unit.INSTANCE;
            case 1:
                this.$imagePickerLauncher.launch("image/*");
                return Unit.INSTANCE;
            case 2:
                this.$imagePickerLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return Unit.INSTANCE;
            default:
                this.$imagePickerLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return Unit.INSTANCE;
        }
    }
}
