// Stand-in for the UTDID SDK, which no registry serves: a random device id, made once and kept.
package com.ut.device

import android.content.Context
import java.util.UUID

object UTDevice {
    fun getUtdid(context: Context): String {
        val prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE)
        return prefs.getString("utdid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("utdid", it).apply() }
    }
}
