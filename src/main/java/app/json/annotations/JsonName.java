/*
 * Runtime-visible annotation with one required name and optional alternate names, which default to
 * an empty array.
 */
package app.json.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonName {
    String[] alternate() default {};

    String value();
}
