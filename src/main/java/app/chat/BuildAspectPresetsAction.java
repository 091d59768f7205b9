/*
 * Ignores its argument and returns the map mapOf makes from five ratio labels, each paired
 * with an ImageSize.
 */
package app.chat;

import app.entities.ImageSize;
import kotlin.Pair;

public final class BuildAspectPresetsAction implements SearchState {
    @Override
    public final Object invoke(Object obj) {
        // Each size matches its label, for example 1024/768 = 4/3 and 1280/720 = 16/9. Portrait
        // entries swap the width and height of their landscape twins.
        return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("1:1", new ImageSize(1024, 1024)), new Pair("4:3", new ImageSize(1024, 768)), new Pair("3:4", new ImageSize(768, 1024)), new Pair("16:9", new ImageSize(1280, 720)), new Pair("9:16", new ImageSize(720, 1280))});
    }
}
