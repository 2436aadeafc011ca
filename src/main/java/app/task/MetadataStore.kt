/*
 * Writes one JSON file per session and kind into dir. Each call replaces that file's whole
 * contents.
 */
package app.task

import java.io.File
import org.json.JSONObject

/**
 * Keeps the user metadata of crash reports, one file per session in [dir]: a single value
 * (the user id) and maps of custom keys.
 */
class MetadataStore(private val dir: File) {
    fun writeValue(sessionId: String, value: String?) {
        // A null id is stored as JSON null, giving {"userId":null}.
        write(File(dir, "$sessionId.user"), JSONObject().put("userId", value ?: JSONObject.NULL))
    }

    fun writeEntries(sessionId: String, entries: Map<*, *>?, internal: Boolean) {
        // For example, session s1 gives s1.keys, or s1.internal_keys when internal is true.
        val name = if (internal) "$sessionId.internal_keys" else "$sessionId.keys"
        val json = JSONObject()
        // Keys become strings through toString, and a null map writes {}.
        entries?.forEach { (k, v) -> json.put(k.toString(), v) }
        write(File(dir, name), json)
    }

    private fun write(file: File, json: JSONObject) {
        // Creates dir if needed; writeText then overwrites any earlier file.
        file.parentFile?.mkdirs()
        file.writeText(json.toString())
    }
}
