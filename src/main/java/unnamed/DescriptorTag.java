/*
 * Runtime annotation for types, readable by reflection, carrying integer tags and an object type
 * indication that is -1 when not given.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DescriptorTag {
    int[] tags();
    int objectTypeIndication() default -1;
}
