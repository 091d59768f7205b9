package app.compose.text;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * A {@link DynamicProvidableCompositionLocal} holding the color used for text when neither the text nor its style sets one.
 */
public abstract class ContentStyleDefaults {

    public static final DynamicProvidableCompositionLocal contentStyle;

    static {
        contentStyle = new DynamicProvidableCompositionLocal(SnapshotStateKt.structuralEqualityPolicy(), TextStyleValues.contentStyle);
    }
}
