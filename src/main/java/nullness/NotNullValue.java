package nullness;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The annotated value is never null. */
@Retention(RetentionPolicy.SOURCE)
public @interface NotNullValue {
}
