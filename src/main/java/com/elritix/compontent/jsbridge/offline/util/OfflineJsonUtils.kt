/*
 * Turns a JSON array of offline package entries into OfflineModel objects, and exposes app-private
 * SharedPreferences named json_file_path, which are opened through the application instance on
 * first access.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import model.OfflineModel
import com.belvenix.app.BelveNixApplication as Application
import org.json.JSONArray
import org.json.JSONException

object OfflineJsonUtils {
    @JvmField
    val sharedPreferencesLazy = lazy {
        Application.instance.getSharedPreferences(
            "json_file_path",
            Context.MODE_PRIVATE
        )
    }

    @JvmStatic
    val sharedPreferences: SharedPreferences by sharedPreferencesLazy

    @JvmStatic
    fun parseModels(jsonArray: JSONArray, withFilePath: Boolean): ArrayList<OfflineModel> {
        val localOfflineModels = ArrayList<OfflineModel>()
        // One try wraps the whole loop, so an entry with a missing or mistyped field ends parsing.
        // Models parsed before that entry are still returned, and if the first entry fails the
        // list is empty.
        try {
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject = jsonArray.getJSONObject(i)
                val updateTime = jsonObject.getInt("update_time")
                val modelName = jsonObject.getString("name")
                val offlinePath = jsonObject.getString("url")
                val size = jsonObject.getLong("size")
                // The filePath key is read only when withFilePath is true; otherwise the model
                // gets null and the key need not exist.
                val filePath = if (withFilePath) jsonObject.getString("filePath") else null
                localOfflineModels.add(OfflineModel(updateTime, modelName, offlinePath, filePath, size))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return localOfflineModels
    }
}
