/*
 * Two outcomes of a chapter load that carry no data: only the type tells them apart.
 */
package result

/** What loading a chapter in the reader gave: the reader's handlers tell a success from an error by its type. */
sealed class ChapterLoadResult

class ChapterLoadSuccess : ChapterLoadResult()

class ChapterLoadError : ChapterLoadResult()
