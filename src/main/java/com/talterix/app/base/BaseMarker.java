package com.talterix.app.base;

// For marker only
public interface BaseMarker {
}
