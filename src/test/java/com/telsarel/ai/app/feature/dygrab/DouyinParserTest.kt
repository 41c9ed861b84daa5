/*
 * Tests DouyinParser's private parsing steps by reflection on a hand-written page, with no
 * network. The first test feeds a page holding window._ROUTER_DATA JSON to parseRouterData, then
 * passes its result and a video id to buildResult and checks each field. The second test checks
 * that extractVideoId reads the id from a modal_id query parameter.
 */
package com.telsarel.ai.app.feature.dygrab

import org.junit.Assert.assertEquals
import org.junit.Test

class DouyinParserTest {
    @Test
    fun videoPageGivesUnwatermarkedPlayUrlTitleAuthorAndSeconds() {
        val page = """<html><script>window._ROUTER_DATA = {"loaderData":{"video_(id)/page":{"videoInfoRes":{"item_list":[
            {"desc":"猫/狗 日常","author":{"nickname":"阿花"},
             "video":{"play_addr":{"url_list":["http://cdn.test/playwm/?video_id=v1"]},
                      "cover":{"url_list":["http://cdn.test/c.jpg"]},"duration":15300}}]}}}};</script></html>"""
        // The page fetches are bound to the real site, so the page is handed to the parsing steps directly.
        val cls = DouyinParser::class.java
        val routerData = cls.getDeclaredMethod("parseRouterData", String::class.java)
            .apply { isAccessible = true }.invoke(DouyinParser, page)
        // buildResult is looked up by name alone, without its parameter types.
        val result = cls.declaredMethods.first { it.name == "buildResult" }
            .apply { isAccessible = true }.invoke(DouyinParser, routerData, "7300000000000000001") as DouyinParser.DouyinParseResult

        // The watermarked path segment playwm is rewritten to play.
        assertEquals("http://cdn.test/play/?video_id=v1", result.videoUrl)
        // The slash in the title is replaced with an underscore.
        assertEquals("猫_狗 日常", result.title)
        assertEquals("阿花", result.author)
        // A duration of 15300 ms becomes 15 seconds.
        assertEquals(15, result.duration)
        assertEquals("http://cdn.test/c.jpg", result.coverUrl)
    }

    @Test
    fun theVideoIdIsTakenFromTheFinalUrlsFirstQueryParameterToo() {
        val extract = DouyinParser::class.java.getDeclaredMethod("extractVideoId", String::class.java).apply { isAccessible = true }
        // Here modal_id is the only query parameter, so it is also the first.
        assertEquals("7300000000000000002", extract.invoke(DouyinParser, "https://www.douyin.com/jingxuan?modal_id=7300000000000000002"))
    }
}
