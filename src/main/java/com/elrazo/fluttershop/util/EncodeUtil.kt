/*
 * Converts bytes to two uppercase hex digits each (-1 becomes FF), and back.
 */
package com.elrazo.fluttershop.util

object EncodeUtil {
    fun hexStringToByte(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    fun bytesToHexString(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
}
