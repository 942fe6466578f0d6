// Stand-in for TigerDB's marker of a field that is not stored (cn.ittiger.database.annotation.NotDBColumn).
// Only @Column and @PrimaryKey fields are stored, so the marker only documents the field.
package cn.ittiger.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotDBColumn {
}
