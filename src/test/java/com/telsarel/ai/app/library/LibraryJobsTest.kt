/*
 * Exercises the library screens against StartApp's backend. Libraries are seeded as maps in
 * backend.library.libraries, keyed by account id and then by sync id. The list, detail, shots,
 * voice and BGM tabs are driven through views, dialogs and picker results. Clips come from the
 * ffmpeg on PATH. waitFor idles the main looper between polls so posted UI work can run.
 * Server-side effects are checked by reading the backend's maps back: library fields, quota,
 * consumptions and BGM rows. Batch renders run by building RenderService from the intent the batch
 * started.
 */
package com.telsarel.ai.app.library

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.projects.mediaStoreTakesWrites
import com.telsarel.ai.app.library.preview.BucketPreviewActivity
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.snackbars
import com.telsarel.ai.app.render.service.RenderService
import com.telsarel.ai.stub.host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    /** Logs in (activation granted by test code), opens Projects → 混剪工坊 and returns the library list. */
    private fun openWorkshop(
        phone: String, serverLibs: List<String> = emptyList(), extra: Map<String, Any> = emptyMap()
    ): Pair<MainActivity, LibraryListFragment> {
        // Each test logs in with its own phone number, so accounts and their libraries don't carry
        // over between tests.
        val main = loginToMain(phone)
        val account = StartApp.backend.account(phone)
        account.quotaExpiresAt = "2099-12-31T00:00:00"
        // Each name is used as both sync_id and display name. extra is added last, so its keys
        // replace the defaults: for example "status" to "CREATING" replaces READY.
        serverLibs.forEach { name ->
            StartApp.backend.library.libraries.computeIfAbsent(account.id) { LinkedHashMap() }[name] = mapOf<String, Any>(
                "sync_id" to name, "name" to name, "bucket_count" to 3L, "slice_seconds" to 1L, "status" to "READY",
                "created_at" to 1L, "updated_at" to 1L) + extra
        }
        main.findViewById<View>(R.id.tab_projects).performClick()
        // While the projects list isn't inflated yet, the null is counted as 0 children.
        StartApp.waitUntil { main.findViewById<RecyclerView>(R.id.rv_projects)?.childCount ?: 0 > 0 }
        val projects = main.findViewById<RecyclerView>(R.id.rv_projects)
        (0 until projects.childCount).map { projects.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == "混剪工坊" }.performClick()
        StartApp.waitUntil { main.supportFragmentManager.findFragmentByTag("workshop")?.isResumed == true }
        // The fragment tagged "workshop" is the library list the tests act on.
        return main to main.supportFragmentManager.findFragmentByTag("workshop") as LibraryListFragment
    }

    /**
     * Reads only attached children, so rows scrolled out of the layout are not included.
     */
    private fun titles(rv: RecyclerView) =
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }

    /**
     * Waits until the fragment with [tag] is resumed, then casts it to the reified type F.
     */
    private inline fun <reified F : Fragment> MainActivity.top(tag: String): F {
        StartApp.waitUntil { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return supportFragmentManager.findFragmentByTag(tag) as F
    }

    @Test
    fun listsTheServersLibrariesAndCreatesOneThatIsSynced() {
        val (main, list) = openWorkshop("13800138101", listOf("云端库"))
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_libraries)
        StartApp.waitUntil { titles(rv) == listOf("云端库") }

        list.requireView().findViewById<View>(R.id.btn_new_library).performClick()
        val params = main.top<LibraryParamsFragment>("library_params")
        params.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // Submitting with an empty name leaves the params screen in front.
        assertTrue(main.supportFragmentManager.findFragmentByTag("library_params")!!.isResumed)
        params.requireView().findViewById<TextView>(R.id.et_name).text = "新库"
        params.requireView().findViewById<View>(R.id.btn_submit).performClick()
        val back = main.top<LibraryListFragment>("workshop")
        val rv2 = back.requireView().findViewById<RecyclerView>(R.id.rv_libraries)
        StartApp.waitUntil { titles(rv2).toSet() == setOf("云端库", "新库") }
        // The created library was synced to the backend for this account, next to the seeded one.
        val synced = StartApp.backend.library.libraries[StartApp.backend.account("13800138101").id]!!.values.map { it["name"] }
        assertEquals(setOf("云端库", "新库"), synced.toSet())
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** A short test-pattern clip with a tone, made by Debian's ffmpeg. */
    private fun clip(name: String, seconds: Int): String {
        val out = File(app.cacheDir, name)
        // Makes a test pattern with a sine tone, cut by -shortest to [seconds]. -y overwrites, so
        // a name can be reused. The exit code must be 0.
        val p = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=180x320:rate=15:duration=$seconds",
            "-f", "lavfi", "-i", "sine=duration=$seconds", "-pix_fmt", "yuv420p", "-shortest", out.path).inheritIO().start()
        assertEquals(0, p.waitFor())
        return out.path
    }

    /**
     * Unlike StartApp.waitUntil, this takes its own timeout and idles the main looper every 20 ms
     * until [cond] holds or throws "timed out".
     */
    private fun waitFor(seconds: Int, cond: () -> Boolean) {
        val end = java.time.Instant.now().plusSeconds(seconds.toLong())
        while (!cond()) {
            if (java.time.Instant.now().isAfter(end)) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the named library from the list; returns its detail and its shots tab. */
    private fun openLibrary(main: MainActivity, list: LibraryListFragment, name: String): Pair<LibraryDetailFragment, LibraryShotsFragment> {
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_libraries)
        StartApp.waitUntil { titles(rv).contains(name) }
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name).text == name }.performClick()
        StartApp.waitUntil { main.supportFragmentManager.fragments.any { it is LibraryDetailFragment && it.isResumed } }
        val detail = main.supportFragmentManager.fragments.first { it is LibraryDetailFragment } as LibraryDetailFragment
        StartApp.waitUntil { detail.childFragmentManager.fragments.any { it is LibraryShotsFragment && it.isResumed } }
        return detail to detail.childFragmentManager.fragments.first { it is LibraryShotsFragment } as LibraryShotsFragment
    }

    private fun status(detail: LibraryDetailFragment) = detail.requireView().findViewById<TextView>(R.id.tv_status).text.toString()

    /**
     * Null when no snackbar text view is attached to the window.
     */
    private fun snack(main: MainActivity) = main.window.decorView.findViewById<TextView>(R.id.fancy_snackbar_text)?.text?.toString()

    /**
     * The !! calls throw if the account has no libraries or none under [syncId].
     */
    private fun serverLib(phone: String, syncId: String) = StartApp.backend.library.libraries[StartApp.backend.account(phone).id]!![syncId]!!

    /** Picks [path] in the system picker the upload button opens, and confirms the sound-mode dialog. */
    private fun upload(main: MainActivity, shots: LibraryShotsFragment, path: String) {
        shots.requireView().findViewById<View>(R.id.btn_upload).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(path))))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * The adapter's current list is the plan as shown: one list of clip paths per bucket.
     */
    private fun buckets(shots: LibraryShotsFragment) =
        (shots.requireView().findViewById<RecyclerView>(R.id.rv_buckets).adapter as BucketAdapter).currentList

    @Test
    fun changingTheTransitionPersistsIt() {
        val (main, list) = openWorkshop("13800138103", listOf("转场库"))
        val (detail, _) = openLibrary(main, list, "转场库")
        detail.requireView().findViewById<View>(R.id.chip_transition_wipeleft).performClick()
        // The chip change is persisted only once the backend row's transition_type reads
        // "wipeleft".
        StartApp.waitUntil { serverLib("13800138103", "转场库")["transition_type"] == "wipeleft" }
    }

    @Test
    fun uploadCopiesProbesAndSlicesAShortClipIntoBuckets() {
        val phone = "13800138104"
        // The overrides make the library CREATING with 2 buckets. With slice_seconds 1, the 3 s
        // clip yields 3 slices spread over those 2 buckets.
        val (main, list) = openWorkshop(phone, listOf("切镜库"), mapOf("status" to "CREATING", "bucket_count" to 2L))
        val (detail, shots) = openLibrary(main, list, "切镜库")
        upload(main, shots, clip("three.mp4", 3))
        waitFor(60) { status(detail) == "状态: 就绪" }
        val plan = buckets(shots)
        assertEquals(2, plan.size)
        // 3 slices in total over the 2 buckets, and each slice file is non-empty.
        assertEquals(3, plan.sumOf { it.size })
        assertTrue(plan.flatten().all { File(it).length() > 0 })
        // The plan is stored on the backend in encoded form and decodes to the same buckets the
        // screen shows.
        StartApp.waitUntil { BucketPlanSerializer.decode(serverLib(phone, "切镜库")["bucket_plan"].toString()) == plan }
    }

    @Test
    fun aVideoOverTheLocalLimitGetsTheLimitDialogAndAnUnreadableFileEndsInError() {
        // local_max_duration_sec 1 makes the 3 s clip over the limit.
        val (main, list) = openWorkshop("13800138105", listOf("限长库"), mapOf("status" to "CREATING", "local_max_duration_sec" to 1L))
        val (detail, shots) = openLibrary(main, list, "限长库")
        upload(main, shots, clip("long.mp4", 3))
        StartApp.waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
            ?.text == app.getString(R.string.local_limit_title) }
        StartApp.waitUntil { status(detail) == "状态: 待上传" }

        // Plain text with an .mp4 name, so reading its metadata fails and the library ends in the
        // failed state with that snackbar.
        val junk = File(app.cacheDir, "junk.mp4").apply { writeText("not a video") }
        upload(main, shots, junk.path)
        waitFor(30) { status(detail) == "状态: 失败" && snack(main) == "无法读取视频元数据, 文件可能损坏或格式异常, 建议换一个视频" }
    }

    @Test @Config(qualifiers = "h1600dp")
    fun bucketMovesChangeThePlanAndAThumbnailOpensTheBucketPreview() {
        val a = clip("a.mp4", 1); val b = clip("b.mp4", 1); val c = clip("c.mp4", 1)
        // slice_seconds 2 with a plan of two clips in bucket 0 and one in bucket 1.
        val (main, list) = openWorkshop("13800138106", listOf("桶库"), mapOf("bucket_count" to 2L, "slice_seconds" to 2L,
            "bucket_plan" to BucketPlanSerializer.encode(listOf(listOf(a, b), listOf(c)))))
        val (_, shots) = openLibrary(main, list, "桶库")
        val rv = shots.requireView().findViewById<RecyclerView>(R.id.rv_buckets)
        StartApp.waitUntil { buckets(shots).size == 2 && rv.childCount == 2 }
        StartApp.waitUntil { rv.getChildAt(0).findViewById<TextView>(R.id.tv_bucket_count).text ==
            app.getString(R.string.bucket_count_label_format, 2, 2, 4) }
        val thumbs = rv.getChildAt(1).findViewById<RecyclerView>(R.id.rv_thumbs)
        StartApp.waitUntil { thumbs.childCount == 1 }
        // The thumbnail in bucket 1 opens the preview with only that bucket's path, c.
        thumbs.getChildAt(0).performClick()
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(BucketPreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(arrayListOf(c), preview.getStringArrayListExtra("extra_paths"))
        // Also creates the preview activity from that intent and takes it through setup.
        Robolectric.buildActivity(BucketPreviewActivity::class.java, preview).setup()

        // Moving bucket 0 down swaps the two buckets.
        rv.getChildAt(0).findViewById<View>(R.id.btn_bucket_down).performClick()
        waitFor(20) { buckets(shots) == listOf(listOf(c), listOf(a, b)) }
        // the moved row now acts on the bucket at its new place
        waitFor(20) { rv.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.btn_bucket_up)?.isEnabled == true }
        // Moving the row at position 1 up restores the original order.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_bucket_up).performClick()
        waitFor(20) { buckets(shots) == listOf(listOf(a, b), listOf(c)) }
    }

    /** Seeds a READY library of two one-second buckets, grants [quota], and opens the generate dialog for [count] videos. */
    private fun generate(phone: String, quota: Int, count: Int, plan: List<List<String>>): Pair<MainActivity, LibraryDetailFragment> {
        val (main, list) = openWorkshop(phone, listOf("成片库"), mapOf("bucket_count" to 2L, "bucket_plan" to BucketPlanSerializer.encode(plan)))
        StartApp.backend.account(phone).quota = quota
        val (detail, _) = openLibrary(main, list, "成片库")
        StartApp.waitUntil { detail.requireView().findViewById<View>(R.id.fab_generate).isEnabled }
        detail.requireView().findViewById<View>(R.id.fab_generate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.et_count_input)!!.text = count.toString()
        // The hint shows the quota the backend now holds for this account.
        waitFor(30) { dialog.findViewById<TextView>(R.id.tv_quota_hint)!!.text == "当前额度: $quota 条" }
        return main to detail
    }

    /**
     * Reads the positive button of an appcompat AlertDialog.
     */
    private fun okOf(dialog: android.app.Dialog) = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)

    /** Runs the render service the batch started, as Android would. */
    private fun runStartedService() {
        var started: Intent? = null
        waitFor(30) { shadowOf(app).nextStartedService?.also { started = it } != null }
        Robolectric.buildService(RenderService::class.java, started).create().startCommand(0, 1)
    }

    @Test
    fun batchConsumesAndRendersEachVideoInTheProgressDialog() {
        val phone = "13800138109"
        val plan = listOf(listOf(clip("p.mp4", 1)), listOf(clip("q.mp4", 1)))
        val (main, detail) = generate(phone, quota = 2, count = 2, plan = plan)
        val ok = okOf(ShadowDialog.getLatestDialog())
        // The OK button is enabled once the quota covers the count.
        waitFor(30) { ok.isEnabled }
        ok.performClick()
        runStartedService()
        // Two videos use up the quota of 2, leaving 0.
        assertEquals(0, StartApp.backend.account(phone).quota)
        waitFor(30) { detail.childFragmentManager.findFragmentByTag("RenderProgressDialogFragment") != null }
        val progress = detail.childFragmentManager.findFragmentByTag("RenderProgressDialogFragment") as RenderProgressDialogFragment
        val all = progress.requireView().findViewById<View>(R.id.btn_download_all)
        val status = progress.requireView().findViewById<TextView>(R.id.tv_progress_status)
        // Waits up to 150 s for the status to leave the running text, then requires the all-done
        // text.
        waitFor(150) { status.text != app.getString(R.string.render_task_status_running) }
        assertEquals(app.getString(R.string.render_dialog_all_done), status.text)
        assertTrue(all.isShown)
        assertEquals(2, progress.requireView().findViewById<RecyclerView>(R.id.rv_progress).adapter!!.itemCount)

        mediaStoreTakesWrites()
        all.performClick()
        waitFor(30) { "已保存到相册: 2 条" in snackbars(main) }
        // One MediaStore video insert per rendered video: 2.
        assertEquals(2, shadowOf(app.contentResolver).insertStatements.count { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI })
    }

    @Test
    fun aFailedRenderRefundsAndWithoutQuotaTheBatchIsRefused() {
        val phone = "13800138119"
        // The file is never created, so the render fails.
        val gone = File(app.cacheDir, "gone.mp4").path
        val (_, detail) = generate(phone, quota = 1, count = 1, plan = listOf(listOf(gone), listOf(gone)))
        okOf(ShadowDialog.getLatestDialog()).performClick()
        runStartedService()
        waitFor(30) { detail.childFragmentManager.findFragmentByTag("RenderProgressDialogFragment") != null }
        val progress = detail.childFragmentManager.findFragmentByTag("RenderProgressDialogFragment") as RenderProgressDialogFragment
        // The progress dialog here is a framework android.app.AlertDialog; its negative button is
        // visible after the failure.
        assertTrue((progress.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        // A consumption for this account marked refunded = 1, which puts the quota back to 1.
        waitFor(60) { StartApp.backend.library.consumptions.values.any { it["accountId"] == StartApp.backend.account(phone).id && it["refunded"] == 1 } }
        assertEquals(1, StartApp.backend.account(phone).quota)

        val poor = "13800138129"
        generate(poor, quota = 0, count = 1, plan = listOf(listOf(gone), listOf(gone)))
        // With a quota of 0 the OK button stays disabled.
        assertFalse(okOf(ShadowDialog.getLatestDialog()).isEnabled)
    }

    private fun bgmNames(bgm: LibraryBgmFragment) = bgm.trackAdapter.currentList.map { it.displayName }

    @Test
    fun bgmImportsPresetCloudUploadSelectAndDelete() {
        val phone = "13800138108"
        val (main, list) = openWorkshop(phone, listOf("音乐库"))
        val (detail, _) = openLibrary(main, list, "音乐库")
        // Page 2 is the tab holding LibraryBgmFragment, which the next line waits for.
        detail.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).setCurrentItem(2, false)
        StartApp.waitUntil { detail.childFragmentManager.fragments.any { it is LibraryBgmFragment && it.isResumed } }
        val bgm = detail.childFragmentManager.fragments.first { it is LibraryBgmFragment } as LibraryBgmFragment
        val v = bgm.requireView()
        val tone = File(app.cacheDir, "tone.mp3")
        // A 1 s sine tone saved as mp3 is the file every pick returns.
        assertEquals(0, ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=1", tone.path).inheritIO().start().waitFor())
        // Clicks [button], then answers the picker it started with the tone's file Uri.
        fun pick(button: Int) {
            v.findViewById<View>(button).performClick()
            val req = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(tone)))
        }

        pick(R.id.btn_upload_bgm)
        StartApp.waitUntil { bgmNames(bgm).size == 1 }
        v.findViewById<View>(R.id.btn_import_url).performClick()
        val urlDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // backend.media supplies a URL the backend serves, so the import can download it.
        urlDialog.findViewById<TextView>(R.id.et_url)!!.text = StartApp.backend.media("net.mp3", 1.0)
        urlDialog.findViewById<TextView>(R.id.et_name)!!.text = "网络音乐"
        urlDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.waitUntil { "网络音乐" in bgmNames(bgm) }
        val presets = v.findViewById<RecyclerView>(R.id.rv_presets)
        // The first preset adds the third track. Clicking the same preset again shows the
        // already-added snackbar and the count stays at 3.
        presets.getChildAt(0).performClick()
        StartApp.waitUntil { bgmNames(bgm).size == 3 }
        presets.getChildAt(0).performClick()
        StartApp.waitUntil { app.getString(R.string.bgm_preset_already_added) in snackbars(main) }
        assertEquals(3, bgmNames(bgm).size)

        pick(R.id.fab_upload_bgm)
        // uploadWorkId is set while the upload work runs and is cleared when it ends; the finished
        // work must be SUCCEEDED.
        StartApp.waitUntil { bgm.uploadWorkId != null }
        val work = bgm.uploadWorkId!!
        waitFor(60) { bgm.uploadWorkId == null }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(work).get()!!.state)
        // The uploaded track appears in the backend's private BGM list under this account.
        assertTrue(StartApp.backend.library.privateBgm.any { it["owner"] == StartApp.backend.account(phone).id })

        val rows = v.findViewById<RecyclerView>(R.id.rv_bgms)
        rows.getChildAt(0).performClick()
        // A tap on row 0 makes its ref id the view model's selected BGM.
        StartApp.waitUntil { bgm.viewModel.selectedBgmId.value == bgm.trackAdapter.currentList[0].ref.refId }
        val before = bgmNames(bgm).size
        rows.getChildAt(0).findViewById<View>(R.id.btn_bgm_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete removes exactly one track.
        StartApp.waitUntil { bgmNames(bgm).size == before - 1 }

        // the server's cloud rows show under the public source chip
        v.findViewById<View>(R.id.chip_bgm_source_public).performClick()
        // The public chip lists exactly the backend's public display names, compared as sets.
        waitFor(20) { bgmNames(bgm).toSet() == StartApp.backend.library.publicBgm.map { it["display_name"] }.toSet() }
        // and the uploaded one under "我的"
        v.findViewById<View>(R.id.chip_bgm_source_private).performClick()
        val mine = StartApp.backend.library.privateBgm.filter { it["owner"] == StartApp.backend.account(phone).id }.map { it["display_name"] }
        // The isNotEmpty guard keeps an empty list from matching trivially.
        waitFor(20) { mine.isNotEmpty() && bgmNames(bgm) == mine }
    }

    @Test
    fun aiScriptVoicePickPreviewAndGenerateBecomeTheSoundtrack() {
        val phone = "13800138107"
        val (main, list) = openWorkshop(phone, listOf("配音库"))
        // Credits are granted before the AI script and voice steps run.
        StartApp.backend.account(phone).credits = 100
        val (detail, _) = openLibrary(main, list, "配音库")
        detail.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).setCurrentItem(1, false)
        StartApp.waitUntil { detail.childFragmentManager.fragments.any { it is LibraryVoiceFragment && it.isResumed } }
        val voice = (detail.childFragmentManager.fragments.first { it is LibraryVoiceFragment } as LibraryVoiceFragment).requireView()
        val text = voice.findViewById<TextView>(R.id.et_text)
        text.text = "三个剪辑技巧"
        voice.findViewById<View>(R.id.btn_ai_generate).performClick()
        // The AI result makes the text longer than the seed text.
        StartApp.waitUntil { text.text.length > "三个剪辑技巧".length }

        voice.findViewById<View>(R.id.btn_pick_voice).performClick()
        val sheet = (detail.childFragmentManager.fragments.first { it is LibraryVoiceFragment }).childFragmentManager
        StartApp.waitUntil { sheet.findFragmentByTag("VoicePickBottomSheet")?.view?.findViewById<RecyclerView>(R.id.recycler_voices)?.childCount ?: 0 > 0 }
        val voices = sheet.findFragmentByTag("VoicePickBottomSheet")!!.requireView().findViewById<RecyclerView>(R.id.recycler_voices)
        // Previews the first voice, idles, then picks it; a selected-voice label that differs from
        // the none text proves the pick.
        voices.getChildAt(0).findViewById<View>(R.id.btn_voice_preview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        voices.getChildAt(0).performClick()
        StartApp.waitUntil { voice.findViewById<TextView>(R.id.tv_selected_voice).text != app.getString(R.string.voice_selected_none) }

        voice.findViewById<View>(R.id.btn_generate).performClick()
        val generated = voice.findViewById<RecyclerView>(R.id.recycler_generated)
        // Generating adds one item and sets the detail view model's selected BGM, so the voice
        // becomes the soundtrack.
        waitFor(20) { generated.adapter!!.itemCount == 1 && detail.viewModel.selectedBgmId.value != null }
        // The selected BGM path points to a non-empty file.
        val path = kotlinx.coroutines.runBlocking { detail.viewModel.selectedBgmPath() }
        assertTrue(File(path!!).length() > 0)
    }
}
