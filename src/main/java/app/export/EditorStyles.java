package app.export;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Two fixed composable lambdas, one for each BeforeAfterLabelLambda label (the compiler already holds
 * each label as a composable lambda instance).
 */
public abstract class EditorStyles {

    public static final ComposableLambda defaultStyle =
            (ComposableLambda) (Object) BeforeAfterLabelLambda.INSTANCE.getStartLabel();

    public static final ComposableLambda selectedStyle =
            (ComposableLambda) (Object) BeforeAfterLabelLambda.INSTANCE.getEndLabel();
}
