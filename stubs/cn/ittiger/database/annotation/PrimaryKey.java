// Stand-in for TigerDB's primary key annotation (cn.ittiger.database.annotation.PrimaryKey): the key column;
// an auto-generated key is left to SQLite on insert and written back to the entity.
package cn.ittiger.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    String columnName();

    boolean isAutoGenerate() default false;
}
