package model

// Classes that this package names for the download screens: a paragraph's comment data (its
// index, count and author flag), cached per chapter.
typealias Paragraph = app.model.ParagraphCommentDataItem
