/*
 * Stand-in for the FFmpegKit library's LogCallback (com.arthenica.ffmpegkit), which no registry serves.
 */
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
