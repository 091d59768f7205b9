package app.export;

import Ya.C_2;

import Z.M0;
import Z.X_2;

import android.content.Context;
import android.graphics.Bitmap;

import app.editor.PresentResult;
import app.model.ImageState;

import wb.E_2;

/**
 * A coroutine body that passes the current result bitmap to the view model as a PresentResult
 * event.
 */
public final class ShowBackgroundResult extends eb.j_2 implements lb.e_2 {

    public Object L$0;

    public final M0 $resultFlow$delegate;
    public final EditorViewModel viewModel;
    public final Context $context;

    public ShowBackgroundResult(
            X_2 getValue,
            EditorViewModel editorViewModel,
            Context context,
            cb.d_2 continuation) {
        super(2, continuation);
        this.$resultFlow$delegate = getValue;
        this.viewModel = editorViewModel;
        this.$context = context;
    }

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        ShowBackgroundResult
                showBackgroundResult =
                        new ShowBackgroundResult(
                                (X_2) this.$resultFlow$delegate, this.viewModel, this.$context, continuation);
        showBackgroundResult.L$0 = obj;
        return showBackgroundResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowBackgroundResult)
                        create((E_2) obj, (cb.d_2) obj2))
                .invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ya.a_2.f(obj);
        // The bitmap is read once when the coroutine runs. A later change to the result state does
        // not affect this event.
        Bitmap bitmap = ((ImageState) this.$resultFlow$delegate.getValue()).bitmap;
        if (bitmap != null) {
            this.viewModel.handleEvent(new PresentResult(this.$context, bitmap));
        } else {
            // An event is sent even when no bitmap exists, so the receiver must accept a null
            // bitmap.
            this.viewModel.handleEvent(
                    new PresentResult(this.$context, null));
        }
        return C_2.a;
    }
}
