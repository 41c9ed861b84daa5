package com.telsarel.ai.app

import android.content.Intent
import android.view.View
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity
import com.telsarel.ai.stub.host.StartApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Logs in through the real screens (privacy dialog, SMS code from the stand-in) and returns the main screen. */
fun loginToMain(phone: String): MainActivity = loginController(phone).get()

/** Like loginToMain, but hands back the main screen's controller, to move its lifecycle. */
fun loginController(phone: String): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildActivity(MainActivity::class.java).setup()
    val login = Robolectric.buildActivity(PhoneLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_privacy_agree)?.performClick()
    login.binding.etPhone.setText(phone)
    val earlier = StartApp.backend.smsCode(phone, "login")
    login.binding.btnSendCode.performClick()
    StartApp.waitUntil { StartApp.backend.smsCode(phone, "login").let { it != null && it != earlier } }
    login.binding.etCode.setText(StartApp.backend.smsCode(phone, "login"))
    login.binding.cbAgree.performClick()
    login.binding.btnLogin.performClick()
    var toMain: Intent? = null
    StartApp.waitUntil { shadowOf(app).nextStartedActivity?.also { toMain = it } != null }
    return Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
}
