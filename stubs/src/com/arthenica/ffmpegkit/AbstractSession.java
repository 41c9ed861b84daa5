/*
 * Stand-in for the FFmpegKit library's AbstractSession (com.arthenica.ffmpegkit), which no registry
 * serves. Runs Debian's ffmpeg or ffprobe binary through ProcessBuilder (no shell) and keeps its
 * return code and its stderr lines as logs, each with the level that ffmpeg's "level" log flag
 * prints. For ffmpeg, "-progress pipe:1" feeds the statistics callback with the processed time;
 * for ffprobe, stdout is kept as the output. FFmpegKit.cancel() ends the running processes, whose
 * sessions then return the cancel code.
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractSession {

    private static final Pattern LEVEL = Pattern.compile("\\[(quiet|panic|fatal|error|warning|info|verbose|debug|trace)\\] ");

    static final List<Process> running = Collections.synchronizedList(new ArrayList<>());
    static final List<Process> cancelled = Collections.synchronizedList(new ArrayList<>());

    private final List<Log> logs = Collections.synchronizedList(new ArrayList<>());
    private volatile ReturnCode returnCode;
    String output = "";

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public List<Log> getAllLogs() {
        // Returns a copy at once, without the library's wait for log messages still in transit;
        // here the list is only complete after run returns, because run joins the stderr reader
        // before it sets the return code.
        return new ArrayList<>(logs);
    }

    public String getAllLogsAsString() {
        final StringBuilder text = new StringBuilder();
        for (final Log log : getAllLogs()) {
            text.append(log.getMessage());
        }
        return text.toString();
    }

    void run(final String binary, final String[] arguments) {
        final boolean ffmpeg = binary.equals(FFmpegKit.FFMPEG);
        final List<String> command = new ArrayList<>(Arrays.asList(binary));
        if (ffmpeg) {
            command.addAll(Arrays.asList("-nostats", "-progress", "pipe:1"));
        }
        // ffmpeg takes the first -loglevel/-v only: it gets the "level" flag so each line names its level.
        boolean levelSet = false;
        for (int i = 0; i < arguments.length; i++) {
            command.add(arguments[i]);
            if (!levelSet && (arguments[i].equals("-loglevel") || arguments[i].equals("-v")) && i + 1 < arguments.length) {
                command.add("level+" + arguments[++i]);
                levelSet = true;
            }
        }
        if (!levelSet) {
            command.addAll(1, Arrays.asList("-loglevel", "level+info"));
        }
        final Process process;
        try {
            process = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (ffmpeg) {
            running.add(process);
        }
        try {
            final Thread stderr = new Thread(() -> readLogs(process));
            stderr.start();
            final StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    final StatisticsCallback statistics = FFmpegKitConfig.statisticsCallback;
                    if (!ffmpeg) {
                        out.append(line).append('\n');
                    } else if (line.startsWith("out_time_us=") && statistics != null && !line.endsWith("N/A")) {
                        statistics.apply(new Statistics(Long.parseLong(line.substring(12)) / 1000.0));
                    }
                }
            }
            stderr.join();
            output = out.toString();
            final int exit = process.waitFor();
            returnCode = new ReturnCode(cancelled.remove(process) ? ReturnCode.CANCEL : exit);
        } catch (IOException e) {
            if (cancelled.remove(process)) {
                returnCode = new ReturnCode(ReturnCode.CANCEL);
                return;
            }
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            returnCode = new ReturnCode(ReturnCode.CANCEL);
        } finally {
            running.remove(process);
        }
    }

    private void readLogs(final Process process) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A stderr line with no level tag counts as info; the library instead gets each
                // line's level from ffmpeg's own log call.
                Level level = Level.AV_LOG_INFO;
                final Matcher m = LEVEL.matcher(line);
                if (m.find()) {
                    level = Level.of(m.group(1));
                    line = line.substring(0, m.start()) + line.substring(m.end());
                }
                final Log log = new Log(level, line + "\n");
                logs.add(log);
                final LogCallback callback = FFmpegKitConfig.logCallback;
                if (callback != null) {
                    callback.apply(log);
                }
            }
        } catch (IOException e) {
            logs.add(new Log(Level.AV_LOG_ERROR, e + "\n"));
        }
    }
}
