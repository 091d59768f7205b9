package app.export;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;

import android.content.Context;

import app.chat2.FlowAction;
import app.editor.EditorState;
import app.model.ImageFormat;
import app.theme.AppColors;
import app.theme.AppTheme;
import app.theme.AppTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Composable content that draws the "Select" label. It appears only while a background is being
 * chosen (the cut-out is done) in change-background mode and the photo over it exists.
 */
public final class ChangeBackgroundContent implements Function2 {
    public final MutableState $imageState$delegate;
    public final State $stateFlow$delegate;
    public final State $modeFlow$delegate;
    public final EditorViewModel viewModel;
    public final Context context;
    public final CoroutineScope scope;

    public ChangeBackgroundContent(
            CoroutineScope coroutineScope,
            MutableState getValue,
            EditorViewModel editorViewModel,
            Context context,
            State getValue2,
            State getValue3) {
        this.scope = coroutineScope;
        this.$imageState$delegate = getValue;
        this.viewModel = editorViewModel;
        this.context = context;
        this.$stateFlow$delegate = getValue2;
        this.$modeFlow$delegate = getValue3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the inputs are unchanged and the composer can skip.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (((EditorState) this.$stateFlow$delegate.getValue()).isDone()
                && (ImageFormat) this.$modeFlow$delegate.getValue() == ImageFormat.CHANGE_BG
                && ((EditorState) this.$stateFlow$delegate.getValue()).getUri() != null) {
            long textColor =
                    ((AppColors)
                                    composer.consume(AppTheme.lightProvider))
                            .contentPrimary;
            TextStyle textStyle =
                    ((AppTypography)
                                    composer.consume(AppTheme.darkProvider))
                            .labelMedium;
            // Remembered click handler, recreated when any captured value changes.
            composer.startReplaceGroup(-1864419159);
            CoroutineScope scope = this.scope;
            boolean changed = composer.changedInstance(scope);
            MutableState imageState = this.$imageState$delegate;
            changed = changed | composer.changed(imageState);
            EditorViewModel viewModel = this.viewModel;
            changed = changed | composer.changedInstance(viewModel);
            Context context = this.context;
            changed = changed | composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            // Composer.Empty marks an empty remembered slot. The handler is also rebuilt whenever
            // scope, image state, view model or context change, so it never captures stale values.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new FlowAction(scope, imageState, viewModel, context);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            ExportCompose.label("Select", onClick, textColor, textStyle, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
