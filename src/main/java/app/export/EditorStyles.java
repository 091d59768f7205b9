package app.export;

/**
 * Two fixed h0.a_2 values, one for each BeforeAfterLabelLambda label.
 */
public abstract class EditorStyles {

    public static final h0.a_2 defaultStyle =
            new h0.a_2(-8623632, BeforeAfterLabelLambda.BEFORE, false);

    public static final h0.a_2 selectedStyle =
            new h0.a_2(-1499862991, BeforeAfterLabelLambda.AFTER, false);
}
