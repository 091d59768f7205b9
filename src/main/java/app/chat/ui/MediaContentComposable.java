/*
 * A recompose-scope body that repeats a call to MediaFiles.mediaContent with every argument it
 * captured. These include the modifier, group size, image list, chat state, display flags, and
 * callbacks for navigation, saving, sharing, editing and toggles. invoke sets the force bit on the
 * first changed-flags word. It passes the second changed word and the default mask on, so the
 * repeated call matches the first one.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import chat.models.ChatState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import media.MediaFiles;

public final class MediaContentComposable implements Function2 {

    public final /* synthetic */ ChatState $chatActionState;
    public final /* synthetic */ boolean $enableCropping;
    public final /* synthetic */ Function0 $onBackPress;
    public final /* synthetic */ Function0 $onNavigateTo;
    public final /* synthetic */ Function0 $onOpenFolder;
    public final /* synthetic */ Function0 $onSave;
    public final /* synthetic */ boolean $showBadge;
    public final /* synthetic */ Function0 $shuffleImages;
    public final /* synthetic */ Function1 $toggleFavorite;
    public final /* synthetic */ Function1 $toggleSampleText;
    public final /* synthetic */ Function1 $toggleWatermark;
    /**
     * The call's changed flags are split across two words. $$changed holds the first and
     * $$changed1 the second.
     */
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    /**
     * Bit mask of parameters that were left out at the call site and took their default values.
     */
    public final /* synthetic */ int $$default;
    public final /* synthetic */ Modifier $action;
    public final /* synthetic */ Function1 $badgeStyle;
    public final /* synthetic */ String $groupSize;
    public final /* synthetic */ List $images;
    public final /* synthetic */ Function0 $onRetry;
    public final /* synthetic */ Function0 $onDelete;
    public final /* synthetic */ Function0 $onShare;
    public final /* synthetic */ Function0 $onCopy;
    public final /* synthetic */ Function0 $onDownload;
    public final /* synthetic */ Function0 $onRegenerate;
    public final /* synthetic */ Function0 $onReport;
    public final /* synthetic */ Function0 $onEdit;

    /**
     * Arguments come in the same order that mediaContent expects, followed by the three flag ints.
     * A new parameter must go in the matching position here, in the fields, and in the call in
     * invoke.
     */
    public /* synthetic */ MediaContentComposable(Modifier action, String groupSize, List images, ChatState chatActionState, boolean showBadge, Function0 onBackPress, Function1 badgeStyle, Function0 onOpenFolder, Function0 onSave, boolean enableCropping, Function0 onNavigateTo, Function1 toggleSampleText, Function0 onRetry, Function0 onDelete, Function0 onShare, Function0 onCopy, Function0 onDownload, Function0 onRegenerate, Function1 toggleFavorite, Function0 onReport, Function0 onEdit, Function0 shuffleImages, Function1 toggleWatermark, int changed, int changed1, int defaultFlags) {
        this.$action = action;
        this.$groupSize = groupSize;
        this.$images = images;
        this.$chatActionState = chatActionState;
        this.$showBadge = showBadge;
        this.$onBackPress = onBackPress;
        this.$badgeStyle = badgeStyle;
        this.$onOpenFolder = onOpenFolder;
        this.$onSave = onSave;
        this.$enableCropping = enableCropping;
        this.$onNavigateTo = onNavigateTo;
        this.$toggleSampleText = toggleSampleText;
        this.$onRetry = onRetry;
        this.$onDelete = onDelete;
        this.$onShare = onShare;
        this.$onCopy = onCopy;
        this.$onDownload = onDownload;
        this.$onRegenerate = onRegenerate;
        this.$toggleFavorite = toggleFavorite;
        this.$onReport = onReport;
        this.$onEdit = onEdit;
        this.$shuffleImages = shuffleImages;
        this.$toggleWatermark = toggleWatermark;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first word gets the force bit (| 1), because that bit sits in the lowest
        // position of the first changed word.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The second word goes through updateChangedFlags without the force bit.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The default mask is passed on unchanged, so defaults picked in the first call still
        // apply on recomposition.
        int updateChangedFlags3 = this.$$default;
        Function0 shuffleImages = this.$shuffleImages;
        Function1 toggleWatermark = this.$toggleWatermark;
        MediaFiles.mediaContent(this.$action, this.$groupSize, this.$images, this.$chatActionState, this.$showBadge, this.$onBackPress, this.$badgeStyle, this.$onOpenFolder, this.$onSave, this.$enableCropping, this.$onNavigateTo, this.$toggleSampleText, this.$onRetry, this.$onDelete, this.$onShare, this.$onCopy, this.$onDownload, this.$onRegenerate, this.$toggleFavorite, this.$onReport, this.$onEdit, shuffleImages, toggleWatermark, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
