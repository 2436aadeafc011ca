package com.belvenix.app.ui.reader

/**
 * The reader screen's view model that the chapter, bookmark and subscription handlers of this
 * package are built for; the handlers read nothing from it yet.
 */
class BookReaderViewModel2 : ReaderBaseViewModel()
