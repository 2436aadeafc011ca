/*
 * Runs one of two cache jobs as a Callable, chosen by action. With 0, subject is cast to File and
 * the result of ToastUtils.calculateSize for it is returned. With any other value, subject is cast
 * to SettingsFragment; the task clears the Glide disk cache, passes the root directory to i_2.e
 * when it exists, empties hai/cache under c_2.b and returns true. A subject of the wrong type
 * throws ClassCastException.
 */
package com.belvenix.app.ui.settings

import cache.files.AppConfig
import com.bumptech.glide.Glide
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.i_2
import group.deny.app.util.ToastUtils
import java.io.File
import java.util.concurrent.Callable

class CacheClearTask(
    private val subject: Any,
    private val action: Int
): Callable<Any>{

    override fun call(): Any {
        return when (action) {
            0 -> {
                subject as File
                ToastUtils.calculateSize(subject)
            }
            else -> {
                subject as SettingsFragment
                // Must run on a background thread
                Glide.get(subject.requireContext()).clearDiskCache()
                val rootDir = File(AppConfig.getRootDirPath())
                if (rootDir.exists()) {
                    i_2.e(rootDir)
                }

                // The folder is created first when missing, so ToastUtils.deleteDirectory is given
                // a directory that exists.
                File(c_2.b, "hai/cache").apply {
                    if (!exists()) mkdirs()
                    ToastUtils.deleteDirectory(this)
                }
                true
            }
        }
    }
}
