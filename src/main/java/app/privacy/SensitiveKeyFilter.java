package app.privacy;

import android.os.Bundle;

import crashguard.CrashGuard;

import java.util.HashSet;
import java.util.Iterator;

public final class SensitiveKeyFilter {
    public static boolean enabled;
    public static final SensitiveKeyFilter INSTANCE = new SensitiveKeyFilter();
    public static HashSet sensitiveKeys = new HashSet<>();

    /**
     * Removes every key in sensitiveKeys from the bundle in place; does nothing while disabled or
     * for a null bundle. Any throwable is passed to CrashGuard instead of reaching the caller.
     */
    public static final void removeSensitiveKeys(Bundle bundle) {
        if (CrashGuard.isCrashing(SensitiveKeyFilter.class)) {
            return;
        }
        try {
            if (enabled && bundle != null) {
                Iterator iterator = sensitiveKeys.iterator();
                while (iterator.hasNext()) {
                    bundle.remove((String) iterator.next());
                }
            }
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(SensitiveKeyFilter.class, throwable);
        }
    }
}
