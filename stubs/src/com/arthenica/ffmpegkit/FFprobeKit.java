/*
 * Stand-in for the FFmpegKit library's FFprobeKit (com.arthenica.ffmpegkit), which no registry
 * serves: reads a file's duration with Debian's /usr/bin/ffprobe, run through ProcessBuilder.
 */
package com.arthenica.ffmpegkit;

public class FFprobeKit {

    public static MediaInformationSession getMediaInformation(final String path) {
        final MediaInformationSession session = new MediaInformationSession();
        session.run("/usr/bin/ffprobe", new String[]{"-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", "-i", path});
        return session;
    }
}
