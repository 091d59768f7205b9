package app.export;

/**
 * Two fixed composable lambdas, one for each BeforeAfterLabelLambda label.
 */
public abstract class EditorStyles {

    public static final androidx.compose.runtime.internal.ComposableLambda defaultStyle =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-8623632, false, BeforeAfterLabelLambda.INSTANCE.getStartLabel());

    public static final androidx.compose.runtime.internal.ComposableLambda selectedStyle =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1499862991, false, BeforeAfterLabelLambda.INSTANCE.getEndLabel());
}
