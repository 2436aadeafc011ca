package page

// The laid-out page of a chapter, by the names the reader's chapter items use.
typealias Page = typesetting.TextPage
typealias TextPage = typesetting.TextPage
