/*
 * Drives the voice step of the workshop in a signed-in app. Two voices are previewed in turn, with
 * the activity stopped and restarted after each preview. A pick is then confirmed, and the status
 * shown back in the workshop is read. The view model's previewUrl and the fragment's private
 * exoPlayer field tie each preview click to the audio actually loaded.
 */
package com.telsarel.ai.app.tts

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestScreens
import com.telsarel.ai.app.loginController
import com.telsarel.ai.app.TestScreens.row
import com.telsarel.ai.app.TestScreens.top
import com.telsarel.ai.app.feature.projects.openWorkshopStep
import com.telsarel.ai.stub.host.StartApp
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Voices from Projects → 工作台 → 3. 配音, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoiceJobsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    @Test
    fun eachRowPreviewsItsOwnVoiceAfterAStopTooAndThePickGoesBack() {
        val phone = "13900000302"
        // The activity controller is kept so the test can pause, stop, start and resume the
        // activity.
        val controller = loginController(phone)
        val main = controller.get()
        val fragment = main.openWorkshopStep(phone, R.id.card_step_voice) as VoiceSelectFragment
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_voices)
        // The list is used only once all three voices are shown.
        TestScreens.waitPolling { list.adapter!!.itemCount == 3 }
        fun row(name: String) = list.row(name)
        val vm = ViewModelProvider(fragment)[VoiceSelectViewModel::class.java]
        // The field is read on each poll rather than once, so the comparison uses whichever player
        // instance exists at that moment.
        val player = VoiceSelectFragment::class.java.getDeclaredField("exoPlayer").apply { isAccessible = true }
        // Tapping 小云 makes the pick that the workshop reports after confirm.
        row("小云").performClick()

        for (name in listOf("xiaogang", "ruoxi")) {
            // Each loop name maps to its display row, and the name itself is matched inside the
            // preview URL.
            row(if (name == "xiaogang") "小刚" else "若兮").findViewById<View>(R.id.btn_voice_preview).performClick()
            // The stand-in's audio of that row goes to the player, which is rebuilt after the stop below.
            StartApp.waitUntil { vm.previewUrl.value?.contains("tts-$name-") == true && (player.get(fragment) as ExoPlayer?)?.currentMediaItem?.localConfiguration?.uri?.toString() == vm.previewUrl.value }
            // Cycling the activity through stop and back means the second preview runs after the
            // player has been through a stop.
            controller.pause().stop()
            controller.start().resume()
        }

        view.findViewById<EditText>(R.id.et_text).setText("欢迎光临")
        view.findViewById<View>(R.id.btn_confirm).performClick()
        // Idling the main looper runs the work posted by confirm before the workshop's status is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The workshop takes the pick back into its voice step.
        assertEquals("已选: 小云", main.top()!!.requireView().findViewById<TextView>(R.id.tv_step3_status).text.toString())
    }
}
