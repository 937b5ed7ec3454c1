package com.doris.media.picker.utils;

import java.util.Locale;

/**
 * Stand-in for the media-picker library's MediaUtils (not published anywhere): the one call the
 * app makes, which turns milliseconds into "mm:ss". The library's readable name for it is not
 * known, so the call keeps the name it is written with.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    public static String p(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
