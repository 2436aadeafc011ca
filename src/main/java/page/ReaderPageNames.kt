/*
 * Aliases for the typesetting page and the reader's text layout.
 */
package page

// The laid-out page of a chapter, by the names the reader's chapter items use.
typealias Page = typesetting.TextPage
/**
 * Same class as Page, so values of the two names mix freely.
 */
typealias TextPage = typesetting.TextPage

// The text layout of the reader's pages (the chapter-end drawable reads its width and theme).
typealias Layout = layout.TextLayout
