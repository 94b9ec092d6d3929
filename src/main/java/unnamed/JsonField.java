/*
 * Field annotation kept at runtime, so reflection can read its JSON name from value and the
 * banInt, banLong and banString values.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {
    int banInt() default 0;

    long banLong() default 0;

    String banString() default "";

    String value() default "JsonField is null";
}
