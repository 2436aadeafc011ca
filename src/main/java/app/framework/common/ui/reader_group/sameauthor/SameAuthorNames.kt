package app.framework.common.ui.reader_group.sameauthor

// The list click listener of the same-author, download, history and feedback lists (kind picks the list).
typealias ChapterListListener = SameAuthorListener
