/*
 * Static holder of an enabled flag, off by default, and an empty key set, both created once when
 * the class loads.
 */
package app.privacy;

import java.util.HashSet;

public final class FilterConfig {
    public static HashSet keys;
    public static boolean enabled;
    public static final FilterConfig INSTANCE;

    static {
        INSTANCE = new FilterConfig();
        FilterConfig.enabled = false;
        keys = new HashSet();
    }
}
