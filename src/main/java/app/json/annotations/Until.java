/*
 * Runtime-visible annotation carrying one required double, read back through value().
 */
package app.json.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Until {
    double value();
}
