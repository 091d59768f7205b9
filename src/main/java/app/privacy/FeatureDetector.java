/*
 * Asks the Facebook SDK's on-device integrity model whether a piece of text is flagged, returning
 * true when the predicted label is anything other than "none". Every failure path returns false:
 * an instance already marked as crashing, a throwable from the shield check, or a throwable from
 * the prediction. Each caught throwable is passed to CrashShieldHandler.
 */
package app.privacy;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.appevents.ml.ModelManager;

public final class FeatureDetector {
    public static boolean checked;
    public static boolean enabled;
    public static final FeatureDetector INSTANCE = new FeatureDetector();

    public final boolean isFeatureEnabled(String feature) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        boolean crashing;
        Throwable error;
        try {
            crashing = CrashShieldHandler.isObjectCrashing(this);
        } catch (Throwable th) {
            error = th;
            CrashShieldHandler.handleThrowable(error, this);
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
                // A single-row batch with one feature row and one text, so only labels[0] is read.
                String[] labels = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{features}, new String[]{feature});
                if (labels != null) {
                    label = labels[0];
                    // A null array and a null first label both map to "none", so the method
                    // returns false when the model gives no answer.
                    if (label == null) {
                        label = "none";
                    }
                } else {
                    label = "none";
                }
            } catch (Throwable th) {
                try {
                    CrashShieldHandler.handleThrowable(th, this);
                    return false;
                } catch (Throwable th2) {
                    error = th2;
                    CrashShieldHandler.handleThrowable(error, this);
                    return false;
                }
            }
        }
        // Reaching here means either the prediction produced a label or the shield check reported
        // crashing, in which case label stays null and the result is true.
        try {
            // If prediction threw and was handled, the method has already returned false.
            return !"none".equals(label);
        } catch (Throwable th3) {
            error = th3;
        }
        CrashShieldHandler.handleThrowable(error, this);
        return false;
    }
}
