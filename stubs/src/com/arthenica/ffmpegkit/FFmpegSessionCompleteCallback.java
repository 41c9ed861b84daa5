/*
 * Stand-in for the FFmpegKit library's FFmpegSessionCompleteCallback (com.arthenica.ffmpegkit), which no registry serves.
 */
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession fFmpegSession);
}
