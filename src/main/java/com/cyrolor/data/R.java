package com.cyrolor.data;

public final class R {
    private R() {}
}
