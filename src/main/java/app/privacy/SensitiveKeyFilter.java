package app.privacy;

import android.os.Bundle;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.HashSet;
import java.util.Iterator;

public final class SensitiveKeyFilter {
    public static boolean enabled;
    public static final SensitiveKeyFilter INSTANCE = new SensitiveKeyFilter();
    public static HashSet sensitiveKeys = new HashSet<>();

    /**
     * Removes every key in sensitiveKeys from the bundle in place; does nothing while disabled or
     * for a null bundle. Any throwable is passed to CrashShieldHandler instead of reaching the caller.
     */
    public static final void removeSensitiveKeys(Bundle bundle) {
        if (CrashShieldHandler.isObjectCrashing(SensitiveKeyFilter.class)) {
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
            CrashShieldHandler.handleThrowable(throwable, SensitiveKeyFilter.class);
        }
    }
}
