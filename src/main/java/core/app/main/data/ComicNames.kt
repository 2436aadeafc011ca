package core.app.main.data

import com.norleren.comic.presentation.common.resolve as resolveComic

// Names this package gives to classes of the comic version declared elsewhere.
fun Throwable.resolve() = resolveComic()
