package images;

/**
 * Holds the system ui mode seen by the first full theme run, before the theme forces its own
 * night-mode bits.
 */
public final class ImageFileUtils {
    public static Integer originalUiMode;
}
