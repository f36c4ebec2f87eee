/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.talterix.app.ui.main;

public final class MainPlaceholderOne {
}
