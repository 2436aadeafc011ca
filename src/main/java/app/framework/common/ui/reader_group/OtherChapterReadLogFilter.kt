/*
 * A predicate over read logs, usable wherever a Kotlin (ReadLog) -> Boolean is expected.
 */
package app.framework.common.ui.reader_group

import domain.ReadLog
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Passes only logs whose chapter differs from the chapter given here.
 */
internal class OtherChapterReadLogFilter(private val chapterId: Int) :
    Lambda<Boolean>(1), Function1<ReadLog, Boolean> {
    override fun invoke(it: ReadLog): Boolean {
        // E.g. for chapter 7, logs of chapters 5 and 9 pass and logs of chapter 7 do not.
        return it.chapterId != chapterId
    }
}
