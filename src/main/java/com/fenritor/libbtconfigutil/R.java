package com.fenritor.libbtconfigutil;

public final class R {
    private R() {
    }
}
