/*
 * Stand-in for the FFmpegKit library (com.arthenica.ffmpegkit), which no registry serves.
 * Runs Debian's /usr/bin/ffmpeg through ProcessBuilder (never a shell); a command string is split
 * into arguments the way the library does.
 */
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {

    static final String FFMPEG = "/usr/bin/ffmpeg";

    public static FFmpegSession execute(final String command) {
        final FFmpegSession session = new FFmpegSession();
        session.run(FFMPEG, parseArguments(command));
        return session;
    }

    public static FFmpegSession executeWithArgumentsAsync(final String[] arguments,
                                                          final FFmpegSessionCompleteCallback completeCallback) {
        final FFmpegSession session = new FFmpegSession();
        new Thread(() -> {
            session.run(FFMPEG, arguments);
            completeCallback.apply(session);
        }).start();
        return session;
    }

    /** Ends every running ffmpeg process; their sessions return the cancel code. */
    public static void cancel() {
        synchronized (AbstractSession.running) {
            for (final Process process : AbstractSession.running) {
                AbstractSession.cancelled.add(process);
                process.destroy();
            }
        }
    }

    /** Splits on spaces outside quotes; a single or double quote toggles quoting anywhere in a token and is removed. */
    static String[] parseArguments(final String command) {
        final List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (final char c : command.toCharArray()) {
            if (c == ' ' && quote == 0) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current = new StringBuilder();
                }
            } else if ((c == '\'' || c == '"') && (quote == 0 || quote == c)) {
                quote = quote == 0 ? c : 0;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
