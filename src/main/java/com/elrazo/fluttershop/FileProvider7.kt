/*
 * Sets an intent's data and MIME type to a file, picking the URI form by Android version.
 */
package com.elrazo.fluttershop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileProvider7 {
    fun setIntentDataAndType(context: Context, intent: Intent, type: String, file: File, writeAble: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later a content URI from the packageName.fileprovider authority replaces
            // the file URI, and the receiver is granted read access.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file), type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (writeAble) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            intent.setDataAndType(Uri.fromFile(file), type)
        }
    }
}
