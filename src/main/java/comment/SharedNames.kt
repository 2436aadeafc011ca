package comment

// Classes that this package names are the ones declared in the packages below.
typealias Comment = app.domain.comment.Comment
