/*
 * Declares an empty final class with no members, so it carries no behavior.
 */
package com.talterix.app.ui.main;

public final class MainPlaceholderTwo {
}
