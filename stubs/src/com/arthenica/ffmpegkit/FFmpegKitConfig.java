/*
 * Stand-in for the FFmpegKit library's FFmpegKitConfig (com.arthenica.ffmpegkit), which no registry
 * serves: holds the global log and statistics callbacks that the sessions call, and reads the
 * version of Debian's /usr/bin/ffmpeg.
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class FFmpegKitConfig {

    static volatile LogCallback logCallback;
    static volatile StatisticsCallback statisticsCallback;

    public static void enableLogCallback(final LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(final StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** The stand-in keeps no session history, so there is nothing to clear. */
    public static void clearSessions() {
    }

    /** The version word of the first line of "ffmpeg -version", e.g. "5.1.6-0+deb12u1". */
    public static String getVersion() {
        try {
            final Process process = new ProcessBuilder(FFmpegKit.FFMPEG, "-version").start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                final String[] words = reader.readLine().split(" ");
                return words.length > 2 ? words[2] : null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
