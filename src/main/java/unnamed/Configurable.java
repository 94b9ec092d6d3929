/*
 * Marks a type at runtime with a required string value and an enabled flag defaulting to false.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Configurable {
    String value();

    boolean enabled() default false;
}
