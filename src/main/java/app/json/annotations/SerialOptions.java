/*
 * Runtime-visible annotation holding two flags, deserialize and serialize, each true unless set to
 * false.
 */
package app.json.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerialOptions {
    boolean deserialize() default true;

    boolean serialize() default true;
}
