package app.export;

/**
 * Two fixed composable lambdas, one for each BeforeAfterLabelLambda label. Each label is compiled
 * to a composable lambda of its own, which is taken as it is (wrapped in another one, it is
 * called as a two-argument function and fails).
 */
public abstract class EditorStyles {

    public static final androidx.compose.runtime.internal.ComposableLambda defaultStyle =
            (androidx.compose.runtime.internal.ComposableLambda) (Object) BeforeAfterLabelLambda.INSTANCE.getStartLabel();

    public static final androidx.compose.runtime.internal.ComposableLambda selectedStyle =
            (androidx.compose.runtime.internal.ComposableLambda) (Object) BeforeAfterLabelLambda.INSTANCE.getEndLabel();
}
