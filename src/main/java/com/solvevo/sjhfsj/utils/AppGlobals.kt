/*
 * Holds app-wide static helpers that report usage events and sign the device in, first to the
 * app's server and then to the chat SDK. loginUserAccount posts the channel, device UTDID and app
 * id to the login endpoint. On success it stores the returned token through SaveUtil and passes
 * the returned chat credentials to login on the UI thread. setStatistics sends whatever token
 * SaveUtil holds at call time, so events posted before login completes carry the earlier value. A
 * failed login request clears the stored token.
 */
package com.solvevo.sjhfsj.utils

import android.util.Log
import com.google.gson.Gson
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.lzy.okgo.utils.HttpUtils
import com.ut.device.UTDevice
import com.solvevo.sjhfsj.base.BaseApplication
import com.solvevo.sjhfsj.bean.LoginBean
import com.solvevo.sjhfsj.constant.ApiConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * 保存应用级管理类
 */
class AppGlobals {
    companion object{
        /**
         * 数据统计
         */
        public fun setStatistics(type: String,str:String){
            // Builds one JSON body per event, with type under fixed and str under fixed_name,
            // alongside channel, app id 246, the current token and the version name; the reply is
            // only logged.
            val json = JSONObject()
            json.put("channel", APKVersionCodeUtils.getFlavor())
            json.put("app_id", 246);
            json.put("fixed", type)
            json.put("fixed_name", str)
            json.put("token", SaveUtil.getToken())
            json.put("version", APKVersionCodeUtils.getVerName(BaseApplication.mContext))
            Logger.d("test", "setStatistics++++++++++++++++ json:$json")
            OkHttpUtils.getInstance().postJson(
                ApiConfig.setCount,
                json.toString(),
                object : OkHttpUtils.HttpCallBack() {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "setStatistics+++++++ data:$data")
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "setStatistics+++++ meg:$meg")
                    }
                })
        }

        /**
         * 用户登录
         */
        @Throws(JSONException::class)
        public fun loginUserAccount() {
            //获取utdid
            val deviceUTD = UTDevice.getUtdid(BaseApplication.mContext)
            Log.d("deviceUTD++++++++++", deviceUTD)
            val json = JSONObject()
            json.put("channel", APKVersionCodeUtils.getFlavor())
            json.put("mobile_code", deviceUTD)
            json.put("app_id", 246);

            Logger.d("test", "loginUserAccount++++++++++++++++ json:$json")
            OkHttpUtils.getInstance().postJson(
                ApiConfig.login,
                json.toString(),
                object : OkHttpUtils.HttpCallBack() {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "loginUserAccount+++++++ data:$data")
                        val beanData =
                            Gson().fromJson(data.toString(), LoginBean::class.java)
                        // The token is saved and the chat login started only when the response has
                        // a data object; a response without it leaves the earlier token in place.
                        if (beanData.data != null) {
                            SaveUtil.setToken(beanData.data.token)
                            HttpUtils.runOnUiThread {
                                login(beanData.data.hx_username, beanData.data.hx_password)
                            }
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "loginUserAccount+++++ meg:$meg")
                        // A network or server error clears the stored token rather than keeping
                        // the old one.
                        SaveUtil.setToken(null)
                    }
                })
        }

        /**
         * 用户登录
         */
        public fun login(
            uname: String,
            upwd: String
        ) {
            // Skips the chat login when the SDK reports an earlier session, so repeated calls
            // after a successful login do nothing; failures are only logged and not retried.
            if (!ChatClient.getInstance().isLoggedInBefore()) {
                ChatClient.getInstance().login(uname, upwd, object : Callback {
                    override fun onSuccess() {
                        Logger.d("TAG", "+++++++++++++++demo login success!")
                    }

                    override fun onError(
                        code: Int,
                        error: String
                    ) {
                        Logger.e(
                            "TAG",
                            "++++++++++++++++++login fail,code:$code,error:$error"
                        )
                    }

                    override fun onProgress(
                        progress: Int,
                        status: String
                    ) {
                    }
                })
            }
        }

        private fun getUserToken(): String {
            // If SaveUtil returns null, Kotlin's toString yields the text null, so this returns a
            // four-character string instead of throwing.
            val token = SaveUtil.getToken().toString()
            Log.e("token==", "length=${token.length}")
            return token
        }

        private fun exitUserAccount() {
            SaveUtil.setToken(null)
        }
    }
}
