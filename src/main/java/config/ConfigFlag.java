package config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a field as a configuration switch. */
@Retention(RetentionPolicy.SOURCE)
public @interface ConfigFlag {
}
