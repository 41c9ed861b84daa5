/*
 * Stand-in for the FFmpegKit library's FFmpegSession (com.arthenica.ffmpegkit), which no registry
 * serves: one run of /usr/bin/ffmpeg with its return code and logs.
 */
package com.arthenica.ffmpegkit;

public class FFmpegSession extends AbstractSession {
}
