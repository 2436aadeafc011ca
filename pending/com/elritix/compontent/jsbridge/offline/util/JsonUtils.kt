/*
 * Holds a private preferences file opened on first use and turns a JSON array of objects into
 * ModelInfo records, reading file paths only when the caller asks for them.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import androidx.activity.t_2
import kb.ModelInfo
import org.json.JSONArray
import org.json.JSONException

object JsonUtils {

    private val sharedPreferences = lazy {
        t_2.d.getSharedPreferences(
            "sp_h5_offline",
            Context.MODE_PRIVATE
        )
    }

    val spInstance
        get() = sharedPreferences.value

    fun parseModels(str: JSONArray, isExitFilePath: Boolean): ArrayList<ModelInfo> {
        val result = ArrayList<ModelInfo>()
        try {
            val length = str.length()
            for (i in 0 until length) {
                val item = str.getJSONObject(i)
                val version = item.getInt("update_time")
                val name = item.getString("name")
                val url = item.getString("url")
                val downloadSize = item.getLong("size")
                // With isExitFilePath true, an item lacking filePath throws JSONException; when it
                // is false the path is always null.
                val filePath = if (isExitFilePath) item.getString("filePath") else null
                result.add(
                    ModelInfo(
                        version,
                        name,
                        url,
                        downloadSize,
                        filePath
                    )
                )
            }
        } catch (e: JSONException) {
            // Parsing stops at the first item with a missing or mistyped key, but models parsed
            // before it stay in result; if item 2 fails, items 0 and 1 are returned.
            e.printStackTrace()
        }
        return result
    }
}
