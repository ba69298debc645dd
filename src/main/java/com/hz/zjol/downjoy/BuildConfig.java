package com.hz.zjol.downjoy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
