// Stand-in for the Flutter engine's activity and view; FlutterView.send plays the Dart side.
package io.flutter.app

import android.app.Activity
import io.flutter.plugin.common.*

open class FlutterActivity : Activity() {
    val flutterView = FlutterView()
}

class FlutterView {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    /**
     * Unlike the engine's asynchronous send, this calls the handler synchronously and returns its
     * answer; an unregistered channel throws.
     */
    fun send(channel: String, method: String, arguments: Any?): Any? {
        var answer: Any? = "no reply"
        handlers[channel]!!.onMethodCall(MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String, message: String?, details: Any?) { answer = code }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }
}
