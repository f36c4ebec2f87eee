package nullness;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The annotated value may be null. */
@Retention(RetentionPolicy.SOURCE)
public @interface NullableValue {
}
