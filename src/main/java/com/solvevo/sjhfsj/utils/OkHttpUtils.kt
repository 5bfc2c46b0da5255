/*
 * Posts JSON bodies asynchronously through one shared OkHttpClient and hands each reply to an
 * HttpCallBack, either as a parsed JSONObject or as an error message. The callbacks run on
 * OkHttp's dispatcher thread, not the main thread.
 */
package com.solvevo.sjhfsj.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class OkHttpUtils private constructor() {
    private val client = OkHttpClient()

    fun postJson(url: String, json: String, callBack: HttpCallBack) {
        val request = Request.Builder().url(url)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callBack.onError(e.message)

            override fun onResponse(call: Call, response: Response) {
                // Reads and closes the body before the status check, so the response is released
                // on every path.
                val body = response.use { it.body!!.string() }
                // Any non-2xx reply, whatever its body, reaches onError as text such as "HTTP
                // 500".
                if (!response.isSuccessful) return callBack.onError("HTTP ${response.code}")
                // A body that is not a JSON object, such as "[1]" or an empty string, reaches
                // onError with the parser's message.
                val data = try {
                    JSONObject(body)
                } catch (e: JSONException) {
                    return callBack.onError(e.message)
                }
                callBack.onSuccess(data)
            }
        })
    }

    abstract class HttpCallBack {
        abstract fun onSuccess(data: JSONObject)
        abstract fun onError(meg: String?)
    }

    companion object {
        private val instance = OkHttpUtils()
        fun getInstance() = instance
    }
}
