/*
 * Stand-in for the FFmpegKit library's MediaInformationSession (com.arthenica.ffmpegkit), which no
 * registry serves: one ffprobe run; its media information is read from ffprobe's output.
 */
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends AbstractSession {

    public MediaInformation getMediaInformation() {
        return ReturnCode.isSuccess(getReturnCode()) && !output.trim().isEmpty()
                ? new MediaInformation(output.trim()) : null;
    }
}
