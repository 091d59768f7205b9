package app.compose.text;

import runtime.CompositionLocal;
import runtime.EmptyKey;

/**
 * A {@link CompositionLocal} holding the color used for text when neither the text nor its style sets one.
 */
public abstract class ContentStyleDefaults {

    public static final CompositionLocal contentStyle;

    static {
        contentStyle = new CompositionLocal(EmptyKey.INSTANCE, TextStyleValues.contentStyle);
    }
}
