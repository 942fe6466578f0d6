// Stand-in for TigerDB's column annotation (cn.ittiger.database.annotation.Column): a field stored in the
// named column, with an optional SQL default.
package cn.ittiger.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String columnName();

    String defaultValue() default "";
}
