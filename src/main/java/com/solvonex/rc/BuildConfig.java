package com.solvonex.rc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
