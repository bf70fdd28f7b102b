package com.bravavia.christmasandnewyearstickers;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
