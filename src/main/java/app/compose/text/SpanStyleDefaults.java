package app.compose.text;

import runtime.CompositionLocal;
import runtime.EmptyKey;

/**
 * A {@link CompositionLocal} holding the float value used as alpha for the fallback text color.
 */
public abstract class SpanStyleDefaults {

    public static final CompositionLocal defaultStyle;

    static {
        defaultStyle = new CompositionLocal(EmptyKey.INSTANCE, TextStyleValues.spanStyle);
    }
}
