/*
 * Stand-in for the FFmpegKit library's MediaInformation (com.arthenica.ffmpegkit), which no
 * registry serves: the container duration that ffprobe reported, as a seconds string.
 */
package com.arthenica.ffmpegkit;

public class MediaInformation {

    private final String duration;

    MediaInformation(final String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }
}
