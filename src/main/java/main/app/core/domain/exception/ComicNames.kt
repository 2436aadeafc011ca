package main.app.core.domain.exception

import com.norleren.comic.presentation.common.resolve as resolveComic

// Names this package gives to classes of the comic version declared elsewhere.
fun Throwable.resolve() = resolveComic()
