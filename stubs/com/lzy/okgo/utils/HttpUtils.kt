// Stand-in for OkGo's HttpUtils, which no registry serves: posts to the main looper.
package com.lzy.okgo.utils

import android.os.Handler
import android.os.Looper

object HttpUtils {
    fun runOnUiThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
