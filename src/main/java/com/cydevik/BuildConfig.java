package com.cydevik;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
