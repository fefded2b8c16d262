/*
 * Runs DES in ECB mode with PKCS5 padding, keyed by the first 8 UTF-8 bytes of the key string; any
 * exception, including a key shorter than 8 bytes, yields an empty array.
 */
package com.elrazo.fluttershop.util

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object DesUtils {
    fun ECB_encrypt(data: ByteArray, key: String) = des(Cipher.ENCRYPT_MODE, data, key)

    fun ECB_decrypt(data: ByteArray, key: String) = des(Cipher.DECRYPT_MODE, data, key)

    private fun des(mode: Int, data: ByteArray, key: String): ByteArray = try {
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), 0, 8, "DES"))
        cipher.doFinal(data)
    } catch (e: Exception) {
        ByteArray(0)
    }
}
