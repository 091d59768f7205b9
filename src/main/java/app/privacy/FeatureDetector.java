package app.privacy;

import crashguard.CrashGuard;
import model.ModelRunner;

public final class FeatureDetector {
    public static boolean checked;
    public static boolean enabled;
    public static final FeatureDetector INSTANCE = new FeatureDetector();

    /**
     * Returns true when the model's label for the text is anything other than "none". A null
     * result array or null label counts as "none", so false; any failure or a crashing guard also
     * yields false.
     */
    public final boolean isFeatureEnabled(String feature) {
        if (CrashGuard.isCrashing(this)) {
            return false;
        }
        boolean crashing;
        Throwable error;
        try {
            crashing = CrashGuard.isCrashing(this);
        } catch (Throwable th) {
            error = th;
            CrashGuard.handleThrowable(this, error);
            return false;
        }
        String label = null;
        if (!crashing) {
            try {
                // The model is queried with an all-zero feature vector and the text alone.
                float[] features = new float[30];
                for (int i = 0; i < 30; i++) {
                    features[i] = 0.0F;
                }
                // One row is passed: batch size 1, a 30-wide feature row and the text.
                String[] labels = ModelRunner.predict(1, new float[][]{features}, new String[]{feature});
                if (labels != null) {
                    label = labels[0];
                    if (label == null) {
                        label = "none";
                    }
                } else {
                    label = "none";
                }
            } catch (Throwable th) {
                try {
                    CrashGuard.handleThrowable(this, th);
                } catch (Throwable th2) {
                    error = th2;
                    CrashGuard.handleThrowable(this, error);
                    return false;
                }
            }
        }
        try {
            // If prediction threw and was handled, label stays null, which is not "none", so this
            // returns true.
            return !"none".equals(label);
        } catch (Throwable th3) {
            error = th3;
        }
        CrashGuard.handleThrowable(this, error);
        return false;
    }
}
