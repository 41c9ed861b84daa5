/*
 * Stand-in for the FFmpegKit library's ReturnCode (com.arthenica.ffmpegkit), which no registry
 * serves: the exit code of an ffmpeg/ffprobe run; 0 is success, 255 is cancel.
 */
package com.arthenica.ffmpegkit;

public class ReturnCode {

    static final int SUCCESS = 0;
    static final int CANCEL = 255;

    private final int value;

    ReturnCode(final int value) {
        this.value = value;
    }

    public static boolean isSuccess(final ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(final ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }

    public int getValue() {
        return value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
