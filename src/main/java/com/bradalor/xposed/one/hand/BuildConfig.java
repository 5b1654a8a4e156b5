package com.bradalor.xposed.one.hand;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
}
