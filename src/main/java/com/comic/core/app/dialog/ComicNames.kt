package com.comic.core.app.dialog

// Names this package gives to classes of the comic version declared elsewhere.
typealias LoadingDialog = app.dialog.LoadingDialog
