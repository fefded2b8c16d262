// Stand-in for the Flutter engine's method channel, kept on the FlutterView by name.
package io.flutter.plugin.common

import io.flutter.app.FlutterView

@Suppress("UNCHECKED_CAST")
class MethodCall(val method: String, val arguments: Any?) {
    fun <T> arguments() = arguments as T
    /**
     * Null arguments throw here, while Flutter's MethodCall.argument returns null.
     */
    fun <T> argument(key: String) = (arguments as Map<*, *>)[key] as T?
}

class MethodChannel(val view: FlutterView, val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler) { view.handlers[name] = handler }

    fun interface MethodCallHandler { fun onMethodCall(call: MethodCall, result: Result) }

    interface Result {
        fun success(result: Any?)
        fun error(code: String, message: String?, details: Any?)
        fun notImplemented()
    }
}
