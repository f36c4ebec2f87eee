package com.talterix.app.utils;

/**
 * @Description 作为空实现
 */
public final class EmptyPlaceholder {
}
