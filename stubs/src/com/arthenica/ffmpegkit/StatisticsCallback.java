/*
 * Stand-in for the FFmpegKit library's StatisticsCallback (com.arthenica.ffmpegkit), which no registry serves.
 */
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
