package dmw.comic.app.widget

// Names this package gives to classes of the comic version declared elsewhere.
typealias LoadingDialog = app.dialog.LoadingDialog
