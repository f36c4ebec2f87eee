package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a field as a fixed value of the app. */
@Retention(RetentionPolicy.SOURCE)
public @interface Constant {
}
