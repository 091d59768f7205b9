package app.compose.text;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * A {@link DynamicProvidableCompositionLocal} holding the float value used as alpha for the fallback text color.
 */
public abstract class SpanStyleDefaults {

    public static final DynamicProvidableCompositionLocal defaultStyle;

    static {
        defaultStyle = new DynamicProvidableCompositionLocal(SnapshotStateKt.structuralEqualityPolicy(), TextStyleValues.spanStyle);
    }
}
