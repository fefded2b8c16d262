/*
 * Hosts the Flutter screen and answers its platform calls over two method channels. The first
 * channel sends key, encryption, decryption and install requests to private helpers. The second
 * channel passes log messages on to XLog. Both handlers are registered in onCreate, after plugin
 * registration and XLog setup, so they exist as soon as the activity is created. getKey and
 * getUserInfo use DesUtils ECB with a fixed key. getData and decryptData use AppCommonUtils with
 * the key the caller sends.
 */
package com.elrazo.fluttershop

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elrazo.fluttershop.util.AppCommonUtils
import com.elrazo.fluttershop.util.DesUtils
import com.elrazo.fluttershop.util.EncodeUtil
import io.flutter.app.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.io.File
import java.nio.charset.Charset
import kotlin.text.Charsets

class MainActivity : FlutterActivity() {

    /**
     * The Dart side must use this exact channel name to reach the handler below.
     */
    private val ENCRYPT_CHANNEL = "encrypt:key"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GeneratedPluginRegistrant.registerWith(this)
        // LogLevel.ALL lets every level that logPrint forwards, verbose included, get through.
        XLog.init(LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .build())
        // Each branch replies exactly once, and unknown method names get notImplemented, so every
        // Dart call completes.
        MethodChannel(flutterView, ENCRYPT_CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == "getKey") { // 获取key
                var key = getKey(call.arguments.toString())
                if (!TextUtils.isEmpty(key)) {
                    result.success(key)
                } else {
                    result.error("fail", "获取key失败", null)
                }
            }else if ("getData".equals(call.method)) { // 获取加密后的data和签名
                // The argument must be a map with a "data" entry and a String "key"; a missing
                // "data" entry throws from the !! operator.
                val map = call.arguments() as Map<*, *>
                result.success(getData(map["data"]!!, map["key"] as String))
            }else if ("decryptData".equals(call.method)){ //解密数据
                val map = call.arguments() as Map<*, *>
                val data = map["data"] as String
                val key = map["key"] as String
                val decrypted = decryptData(data, key)
                Log.d("agent", "data = " + decrypted)
                // An empty decrypted string is reported as an error with the same message that
                // getKey uses.
                if (!TextUtils.isEmpty(decrypted)) {
                    result.success(decrypted)
                } else {
                    result.error("fail", "获取key失败", null)
                }
            }else if ("getUserInfo".equals(call.method)) {
                val map = call.arguments() as Map<*, *>
                val data = getUserInfo(map["data"] as String)
                Log.d("agent", "phone = " + data)
                if (!TextUtils.isEmpty(data)) {
                    result.success(data)
                } else {
                    result.error("fail", "获取key失败", null)
                }
            }else if ("install".equals(call.method)){
                // A missing "path" argument throws from the !! operator before any intent is
                // built.
                var path = call.argument<String>("path")
                openFile(path!!)
                result.success(null)
            }else {
                result.notImplemented()
            }
        }
        // Every log call is answered with success(null), whatever its method name.
        MethodChannel(flutterView, "x_log").setMethodCallHandler { methodCall, result -> logPrint(methodCall); result.success(null) }
    }

    /**
     * Builds an ACTION_VIEW intent for the package archive at path and starts it with the NEW_TASK
     * flag; FileProvider7 sets the intent's data and MIME type.
     */
    private fun openFile(path:String){
        var intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        FileProvider7.setIntentDataAndType(this, intent, "application/vnd.android.package-archive", File(path), false)
        startActivity(intent)

    }

    /**
     * Both tag and msg must be strings or the casts throw; an unrecognised method name logs at
     * verbose level.
     */
    private fun logPrint(call: MethodCall) {
        val map = call.arguments() as Map<*, *>
        val tag = map["tag"] as String
        val msg = map["msg"] as String
        when (call.method) {
            "logD" -> XLog.tag(tag).d(msg)
            "logE" -> XLog.tag(tag).e(msg)
            "logI" -> XLog.tag(tag).i(msg)
            "logW" -> XLog.tag(tag).w(msg)
            "logJson" -> XLog.tag(tag).json(msg)
            else -> XLog.tag(tag).v(msg)
        }
    }

    /**
     * Takes a hex string, turns it into bytes, DES-ECB decrypts them with the fixed key and reads
     * the result as UTF-8; this is the reverse of getUserInfo.
     */
    private fun getKey(data: String): String {
        return String(DesUtils.ECB_decrypt(EncodeUtil.hexStringToByte(data),
                "YOUR_DES_KEY_PLACEHOLDER"), Charset.forName("utf-8"))
    }

    /**
     * Serializes data to JSON with Gson and uses that same text for both the ciphertext and the
     * signature, then returns them as {"data": ..., "sign": ...}.
     */
    private fun getData(data: Any, key: String): String {
        val gson = Gson()
        Log.e("agent", "data = " + gson.toJson(data))
        val encrypted = AppCommonUtils.encrypted(gson.toJson(data), key)
        val jsonObject = JsonObject()
        jsonObject.addProperty("data", encrypted)
        jsonObject.addProperty("sign", AppCommonUtils.getSign(gson.toJson(data), key))
        return jsonObject.toString()
    }

    /**
     * Encrypts the UTF-8 bytes of phone with the same fixed DES key that getKey uses and returns
     * them as a hex string.
     */
    private fun getUserInfo(phone: String): String {
        return EncodeUtil.bytesToHexString(DesUtils.ECB_encrypt(phone.toByteArray(charset = Charsets.UTF_8), "YOUR_DES_KEY_PLACEHOLDER"))
    }

    private fun decryptData(data: String, key: String): String {
        return AppCommonUtils.decrypted(data, key)
    }
}
