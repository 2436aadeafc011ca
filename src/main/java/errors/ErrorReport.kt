/*
 * Holds one report's fields, all null until they are set. toString builds the upload JSON, which
 * never includes fileName and leaves out null fields.
 */
package errors

import org.json.JSONObject

/**
 * One stored error report: the file it was read from, when it happened and its message. Its text
 * form is the JSON that is uploaded.
 */
class ErrorReport {
    @JvmField
    var fileName: String? = null

    @JvmField
    var timestamp: Long? = null

    @JvmField
    var errorMessage: String? = null

    override fun toString(): String {
        val params = JSONObject()
        timestamp?.let { params.put("timestamp", it) }
        errorMessage?.let { params.put("error_message", it) }
        return params.toString()
    }
}
