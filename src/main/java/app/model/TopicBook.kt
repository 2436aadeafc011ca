/*
 * Describes one book within a topic, with ids, text fields, status and counts.
 */
package app.model

import com.elritix.domain.model.Image

/**
 * Only cover may be null, and its Image type sets it apart from the String and Int fields;
 * generated equality compares all 18 properties.
 */
data class TopicBook(
    val id: Int,
    val topicId: Int,
    val bookId: Int,
    val topicBookName: String,
    val classId: Int,
    val intro: String,
    val shortIntro: String,
    val sequence: Int,
    val label: String,
    val name: String,
    val className: String,
    val bookSubclass: String,
    val status: Int,
    val wordCount: Int,
    val cover: Image?,
    val voteNumber: Int,
    val readNumber: Int,
    val userNum: Int
)
