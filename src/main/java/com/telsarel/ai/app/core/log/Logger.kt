/*
 * Forwards info, warning and error messages to android.util.Log under the caller's tag.
 */
package com.telsarel.ai.app.core.log

import android.util.Log

/** 日志门面，转发到 android.util.Log。 */
object Logger {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    /**
     * With t null, the message is logged without a stack trace.
     */
    fun e(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }
}
