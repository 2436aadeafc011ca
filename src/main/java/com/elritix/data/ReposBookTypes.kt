package com.elritix.data

/** The book that BookRepository.fetchBook / getBookBatchShelf / getBookAndExtension deliver (the download and end screens take it as app.model.Book). */
typealias BookDataInfo = app.model.Book

/** A book's subscribed chapter ids with its auto-buy flag (BookRepository.getSubscriptionChapterIds; the catalog screen and the download workers read chapterIds/autoBuy). */
typealias BookSubscription = app.model.ChapterDiscount
