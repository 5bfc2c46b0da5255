/*
 * Robolectric tests of AppGlobals' login, token saving and statistics calls against a
 * MockWebServer, checking the JSON each call posts and what ends up logged or saved. Each test
 * queues a reply before the call, posted takes the matching request, and waitFor drives the main
 * looper until the asynchronous result appears.
 */
package com.solvevo.sjhfsj.utils

import android.os.Looper
import com.hyphenate.chat.ChatClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class AppGlobalsTest {
    companion object {
        /**
         * Starts the server and sets api.host when the class loads, before ApiConfig is first
         * read; ApiConfig keeps that first host, so one server serves every test.
         */
        val server = MockWebServer().apply { start(); System.setProperty("api.host", "http://$hostName:$port") }
    }

    private fun reply(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * Waits up to five seconds for the next request and fails with a NullPointerException if none
     * arrives.
     */
    private fun posted(path: String) = server.takeRequest(5, SECONDS)!!.let {
        assertEquals(path, it.path)
        JSONObject(it.body.readUtf8())
    }

    private fun logged(text: String) = ShadowLog.getLogs().count { it.msg.contains(text) }

    /**
     * Idles the main looper on each pass so posted Runnables run, and fails after five seconds.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun deviceLoginSavesTokenAndSignsInToChat() {
        // With empty credentials the chat login fails at once, logging one "login fail".
        AppGlobals.login("", "")
        assertEquals(1, logged("login fail"))
        assertFalse(ChatClient.getInstance().isLoggedInBefore())
        reply("""{"data":{"token":"t1","hx_username":"u1","hx_password":"p1"}}""")
        AppGlobals.loginUserAccount()
        // mobile_code is removed because the device id is random, which leaves channel and app_id
        // to compare exactly.
        assertEquals("""{"channel":"vivo","app_id":246}""", posted("/api/login").apply { remove("mobile_code") }.toString())
        waitFor { logged("demo login success") == 1 }
        assertEquals("t1", SaveUtil.getToken())
        // The count stays at one, so once the user is signed in, login must not reach the chat
        // client again.
        AppGlobals.login("", "")
        assertEquals(1, logged("login fail"))
    }

    @Test
    fun loginWithoutDataKeepsTokenAndFailureClearsIt() {
        SaveUtil.setToken("old")
        reply("""{"code":1}""")
        AppGlobals.loginUserAccount()
        // The next call must send this same device id.
        val deviceId = posted("/api/login")["mobile_code"]
        waitFor { logged("loginUserAccount+++++++ data:") == 1 }
        assertEquals("old", SaveUtil.getToken())
        // A 500 reply must clear the saved token.
        reply("", 500)
        AppGlobals.loginUserAccount()
        assertEquals(deviceId, posted("/api/login")["mobile_code"])
        waitFor { SaveUtil.getToken() == null }
    }

    @Test
    fun statisticsPostsEvent() {
        SaveUtil.setToken("t1")
        reply("""{"code":0}""")
        AppGlobals.setStatistics("3", "open_vip_page")
        assertEquals(
            """{"channel":"vivo","app_id":246,"fixed":"3","fixed_name":"open_vip_page","token":"t1","version":"1.0"}""",
            posted("/api/setCount").toString()
        )
        waitFor { logged("""setStatistics+++++++ data:{"code":0}""") == 1 }
    }

    @Test
    fun statisticsWithoutTokenAndBadRepliesEndInOnError() {
        // No token is saved, so the body has no token key, and "[1]" is not an object, so the call
        // ends in onError.
        reply("[1]")
        AppGlobals.setStatistics("3", "open_vip_page")
        assertFalse(posted("/api/setCount").has("token"))
        waitFor { logged("setStatistics+++++ meg:") == 1 }
        reply("""{"code":0}""", 500)
        AppGlobals.setStatistics("3", "open_vip_page")
        posted("/api/setCount")
        waitFor { logged("setStatistics+++++ meg:HTTP 500") == 1 }
    }
}
