/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.cyrolor.basic.log;

public final class LogMarkerTwo {
}
