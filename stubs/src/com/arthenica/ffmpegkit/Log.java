/*
 * Stand-in for the FFmpegKit library's Log (com.arthenica.ffmpegkit), which no registry serves: one
 * line that ffmpeg or ffprobe wrote to stderr, with its level.
 */
package com.arthenica.ffmpegkit;

public class Log {

    private final Level level;
    private final String message;

    Log(final Level level, final String message) {
        this.level = level;
        this.message = message;
    }

    public Level getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
