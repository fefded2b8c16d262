/*
 * Turns UTF-8 strings into uppercase hex DES ciphertext and back, and signs by hex-encoding the
 * MD5 of the data with the key appended.
 */
package com.elrazo.fluttershop.util

import java.security.MessageDigest

object AppCommonUtils {
    fun encrypted(data: String, key: String) = EncodeUtil.bytesToHexString(DesUtils.ECB_encrypt(data.toByteArray(Charsets.UTF_8), key))

    /**
     * Any decryption failure gives an empty string, because DesUtils then returns no bytes.
     */
    fun decrypted(data: String, key: String) = String(DesUtils.ECB_decrypt(EncodeUtil.hexStringToByte(data), key), Charsets.UTF_8)

    fun getSign(data: String, key: String) = EncodeUtil.bytesToHexString(MessageDigest.getInstance("MD5").digest((data + key).toByteArray(Charsets.UTF_8)))
}
