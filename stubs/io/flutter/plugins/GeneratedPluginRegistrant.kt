// Stand-in for what the Flutter tool writes from the Dart plugins; this build has none.
package io.flutter.plugins

import io.flutter.app.FlutterActivity

object GeneratedPluginRegistrant {
    /**
     * Registers no plugins.
     */
    fun registerWith(activity: FlutterActivity) {}
}
