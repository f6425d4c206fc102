package com.lorvimex.obnero;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
