/*
 * Flat value record of a message with ids, title, content, status codes, platform, type, add time
 * and group; equality compares all ten fields.
 */
package app.model

data class NewMessage(val id: Int,
                      val title: String,
                      val content: String,
                      val statusCode: String,
                      val platform: Int,
                      val addTime: Long,
                      val type: Int,
                      val status: Int,
                      val eventId: String,
                      val groupId: String)
