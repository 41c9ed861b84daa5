/*
 * Drives the materials step of the workshop screen in a signed-in app. Local and AI-generated rows
 * are seeded into the app's Room database, and the cloud rows come from the host started once for
 * the class. The test checks that all three kinds show together and that the source and type chips
 * filter them. It also checks that a long click removes the local row but not the AI one.
 */
package com.telsarel.ai.app.material

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestScreens
import com.telsarel.ai.app.loginToMain
import com.telsarel.ai.app.TestScreens.textsContain
import com.telsarel.ai.app.core.db.DatabaseModule
import com.telsarel.ai.app.core.db.entity.MaterialEntity
import com.telsarel.ai.app.feature.projects.openWorkshopStep
import com.telsarel.ai.stub.host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Materials from Projects → 工作台 → 2. 选择素材, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MaterialJobsTest {

    companion object {
        /**
         * JvmStatic is needed because JUnit calls BeforeClass methods as static methods, once
         * before any test in the class.
         */
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    @Test
    fun localCloudAndAiRowsAreFilteredRefreshedAndOnlyALocalOneDeleted() {
        val phone = "13900000301"
        val main = loginToMain(phone)
        runBlocking {
            // These rows go into the database the app reads, so they appear in the list next to
            // the cloud rows.
            DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication()).materialDao().upsertAll(listOf(
                MaterialEntity("local_1", "local", "video", filename = "本地片段"),
                MaterialEntity("aigc_1", "aigc", "image", url = "http://127.0.0.1/x.png", filename = "AI 图片", prompt = "海报"),
            ))
        }
        val view = main.openWorkshopStep(phone, R.id.card_step_materials).requireView()
        val rows = view.findViewById<RecyclerView>(R.id.recycler_materials)
        // The stand-in's four cloud cases join the local and AI rows.
        TestScreens.waitPolling { rows.adapter!!.itemCount == 6 }
        // Each filter clicks a chip and then polls until the adapter count matches, since the list
        // updates asynchronously.
        fun filter(chip: Int, count: Int) {
            view.findViewById<View>(chip).performClick()
            TestScreens.waitPolling { rows.adapter!!.itemCount == count }
        }
        filter(R.id.chip_cloud, 4)
        // Within cloud, the image type leaves one of the four rows.
        filter(R.id.chip_type_image, 1)
        fun longClick(title: String) {
            TestScreens.waitPolling { rows.findViewHolderForAdapterPosition(0)?.itemView?.textsContain(title) == true }
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        }
        filter(R.id.chip_aigc, 1)
        longClick("AI 图片")
        // Switching the type back to all still shows one AI row, so the earlier long click did not
        // remove it.
        filter(R.id.chip_type_all, 1)
        filter(R.id.chip_local, 1)
        longClick("本地片段")
        // Only the long click on the local row empties the list.
        TestScreens.waitPolling { rows.adapter!!.itemCount == 0 }
    }
}
