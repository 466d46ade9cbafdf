package net.jalsaza.colorpick;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
