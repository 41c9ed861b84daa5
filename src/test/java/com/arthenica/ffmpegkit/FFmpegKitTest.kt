package com.arthenica.ffmpegkit

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class FFmpegKitTest {

    @Test
    fun splitsOnSpacesOutsideQuotesAndDropsTheQuotes() {
        assertArrayEquals(
            arrayOf("-i", "/a b/c.mp4", "-vf", "subtitles=x.srt:force_style=Fontname=Noto Sans,M=\"2\"", "out.mp4"),
            FFmpegKit.parseArguments("-i \"/a b/c.mp4\"  -vf subtitles=\"x.srt\":force_style='Fontname=Noto Sans,M=\"2\"' out.mp4"),
        )
    }
}
