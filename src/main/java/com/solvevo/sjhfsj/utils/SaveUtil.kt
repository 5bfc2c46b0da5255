/*
 * Keeps the token in the private "sjhfsj" preferences; setToken(null) removes the key, so getToken
 * then returns null.
 */
package com.solvevo.sjhfsj.utils

import android.content.Context
import com.solvevo.sjhfsj.base.BaseApplication

object SaveUtil {
    private fun prefs() = BaseApplication.mContext.getSharedPreferences("sjhfsj", Context.MODE_PRIVATE)

    fun getToken(): String? = prefs().getString("token", null)

    fun setToken(token: String?) = prefs().edit().putString("token", token).apply()
}
