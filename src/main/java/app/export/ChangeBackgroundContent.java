package app.export;

import T0.G_2;

import W.D1_2;

import Ya.C_2;

import Z.M0;
import Z.X_2;

import android.content.Context;

import app.chat2.FlowAction;
import app.editor.EditorState;
import app.model.ImageFormat;
import app.theme.AppColors;
import app.theme.AppTheme;
import app.theme.AppTypography;

import wb.E_2;

/**
 * Composable content that draws the "Select" label. It appears only while processing is active in
 * change-background mode and a result image exists.
 */
public final class ChangeBackgroundContent implements lb.e_2 {
    public final M0 $imageState$delegate;
    public final M0 $stateFlow$delegate;
    public final X_2 $modeFlow$delegate;
    public final EditorViewModel viewModel;
    public final Context context;
    public final E_2 scope;

    public ChangeBackgroundContent(
            E_2 coroutineScope,
            X_2 getValue,
            EditorViewModel editorViewModel,
            Context context,
            X_2 getValue2,
            X_2 getValue3) {
        this.scope = coroutineScope;
        this.$imageState$delegate = getValue;
        this.viewModel = editorViewModel;
        this.context = context;
        this.$stateFlow$delegate = getValue2;
        this.$modeFlow$delegate = getValue3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Z.q_2 composer = (Z.q_2) obj;
        // Skip when the inputs are unchanged and the composer can skip.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.S();
        } else if (((EditorState) this.$stateFlow$delegate.getValue()).busy
                && (ImageFormat) this.$modeFlow$delegate.getValue() == ImageFormat.CHANGE_BG
                && ((EditorState) this.$stateFlow$delegate.getValue()).resultImage != null) {
            long textColor =
                    ((AppColors)
                                    composer.l(AppTheme.LocalAppColors))
                            .textColor;
            G_2 textStyle =
                    ((AppTypography)
                                    composer.l(AppTheme.LocalAppTypography))
                            .labelStyle;
            l0.p_2 modifier =
                    androidx.compose.foundation.layout.a_2.m(
                            l0.m.b, 0.0f, 0.0f, 12, 0.0f, 11);
            // Remembered click handler, recreated when any captured value changes.
            composer.X(-1864419159);
            E_2 scope = this.scope;
            boolean changed = composer.i(scope);
            M0 imageState = this.$imageState$delegate;
            changed = changed | composer.g(imageState);
            EditorViewModel viewModel = this.viewModel;
            changed = changed | composer.i(viewModel);
            Context context = this.context;
            changed = changed | composer.i(context);
            Object remembered = composer.N();
            // Z.m.a marks an empty remembered slot. The handler is also rebuilt whenever scope,
            // image state, view model or context change, so it never captures stale values.
            if (changed || remembered == Z.m.a) {
                remembered = new FlowAction(scope, (X_2) imageState, viewModel, context);
                composer.h0(remembered);
            }
            lb.a_2 onClick = (lb.a_2) remembered;
            composer.q(false);
            D1_2.a(
                    "Select",
                    u5.e_2.C(modifier, onClick),
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    6,
                    0,
                    65528);
        }
        return C_2.a;
    }
}
