/*
 * Stand-in for the FFmpegKit library's Level (com.arthenica.ffmpegkit), which no registry serves:
 * the level of a log line, from the name that ffmpeg's "level" log flag prints.
 */
package com.arthenica.ffmpegkit;

public enum Level {
    AV_LOG_FATAL,
    AV_LOG_ERROR,
    AV_LOG_WARNING,
    AV_LOG_INFO;

    static Level of(final String name) {
        switch (name) {
            case "panic":
            case "fatal":
                return AV_LOG_FATAL;
            case "error":
                return AV_LOG_ERROR;
            case "warning":
                return AV_LOG_WARNING;
            default:
                return AV_LOG_INFO;
        }
    }
}
