package com.telsarel.ai.app.feature.workshop

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.TestLogin
import com.telsarel.ai.stub.host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkshopFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun host() = StartApp.host()
    }

    @Test
    fun theVoicePickedInTheChildPageReachesTheWizard() {
        val main = TestLogin.toMain("13800138021")
        val workshop = WorkshopFragment()
        main.pushSecondaryFragment(workshop, "workshop_wizard")
        StartApp.waitUntil { workshop.view != null }
        workshop.requireView().findViewById<View>(R.id.card_step_voice).performClick()
        StartApp.waitUntil { workshop.childFragmentManager.findFragmentByTag("voice")?.view != null }
        val voice = workshop.childFragmentManager.findFragmentByTag("voice")!!.requireView()
        val list = voice.findViewById<RecyclerView>(R.id.recycler_voices)
        StartApp.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        voice.findViewById<EditText>(R.id.et_text).setText("你好")
        voice.findViewById<View>(R.id.btn_confirm).performClick()

        StartApp.waitUntil { workshop.childFragmentManager.backStackEntryCount == 0 }
        val status = workshop.requireView().findViewById<TextView>(R.id.tv_step3_status).text.toString()
        assertTrue(status, status.startsWith("已选: "))
        assertEquals(View.VISIBLE, workshop.requireView().findViewById<View>(R.id.scroll_root).visibility)
    }
}
