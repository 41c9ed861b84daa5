/*
 * Stand-in for the FFmpegKit library's Statistics (com.arthenica.ffmpegkit), which no registry
 * serves: the processed time in milliseconds, read from ffmpeg's "-progress" output.
 */
package com.arthenica.ffmpegkit;

public class Statistics {

    private final double time;

    Statistics(final double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
