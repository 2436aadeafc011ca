package com.belvenix.app.ui.reader.dialog.comment

// The comment list's view model names the service's comment by this name.
typealias Comment = app.domain.comment.Comment
