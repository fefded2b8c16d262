/*
 * Drives MainActivity's encrypt:key channel through the stub FlutterView, which returns the
 * success value, the error code or notImplemented, so each assertion checks one reply.
 */
package com.elrazo.fluttershop

import com.google.gson.Gson
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts a fresh activity.
     */
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun send(method: String, arguments: Any?) = activity.flutterView.send("encrypt:key", method, arguments)

    @Test
    fun getKeyReadsGetUserInfo() {
        assertEquals("138", send("getKey", send("getUserInfo", mapOf("data" to "138"))))
        assertEquals("fail", send("getKey", ""))
    }

    @Test
    fun getDataAndDecryptData() {
        // getData must reply with a JSON string; its data field is then decrypted with the same
        // key, and a different key must answer fail.
        val json = Gson().fromJson(send("getData", mapOf("data" to mapOf("id" to 1), "key" to "12345678")) as String, Map::class.java)
        val data = json["data"]
        assertEquals("5FFB97F3F05E5D2DB13DDFE5D98D6CBA", json["sign"])
        assertEquals("{\"id\":1}", send("decryptData", mapOf("data" to data, "key" to "12345678")))
        assertEquals("fail", send("decryptData", mapOf("data" to data, "key" to "87654321")))
    }

    @Test
    fun install() {
        assertNull(send("install", mapOf("path" to "/data/a.apk")))
        // The started intent must carry a content URI that places the file path under root for the
        // FileProvider authority.
        assertEquals("content://com.elrazo.fluttershop.fileprovider/root/data/a.apk", Shadows.shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun unknownMethodAndXLog() {
        assertEquals("notImplemented", send("pay", null))
        assertNull(activity.flutterView.send("x_log", "logD", mapOf("tag" to "shop", "msg" to "hi")))
        assertEquals("hi", ShadowLog.getLogsForTag("shop")[0].msg)
    }
}
