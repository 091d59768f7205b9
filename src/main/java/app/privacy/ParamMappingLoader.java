/*
 * Rebuilds the static mappings table from the sensitive-params array in the app settings fetched
 * for the Facebook application id. Each entry that has both a key and a value array becomes the
 * key mapped to the set of its values. Nothing changes when no settings are returned, and an
 * instance marked as crashing returns at once; any other throwable goes to CrashShieldHandler.
 */
package app.privacy;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParamMappingLoader {
    public static boolean loaded;
    public static final ParamMappingLoader INSTANCE = new ParamMappingLoader();
    public static HashMap mappings = new HashMap<>();

    public final void loadParamMappings() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            String id = FacebookSdk.getApplicationId();
            FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(id, false);
            if (settings == null) {
                return;
            }
            try {
                // The map is replaced before parsing, so earlier mappings are dropped and a parse
                // error part-way leaves only the entries read so far.
                mappings = new HashMap<>();
                JSONArray jSONArray = settings.getSensitiveParams();
                if (jSONArray != null && jSONArray.length() != 0) {
                    int length = jSONArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(index);
                        boolean hasKey = jSONObject.has("key");
                        boolean hasValue = jSONObject.has("value");
                        // Entries missing either field are skipped rather than failing the whole
                        // array.
                        if (hasKey && hasValue) {
                            String string = jSONObject.getString("key");
                            JSONArray values = jSONObject.getJSONArray("value");
                            if (string != null) {
                                HashSet set = Utility.convertJSONArrayToHashSet(values);
                                if (set != null) {
                                    // A later entry with the same key replaces the earlier set.
                                    mappings.put(string, set);
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {
                // Malformed settings entries are ignored.
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }
}
