package com.elritix.data

/** The book that BookRepository.fetchBook / getBookBatchShelf / getBookAndExtension deliver (the download and end screens take it as app.model.Book). */
typealias BookDataInfo = app.model.Book

/** A book's subscribed chapter ids with its auto-buy flag (BookRepository.getSubscriptionChapterIds; the catalog screen and the download workers read chapterIds/autoBuy). */
typealias BookSubscription = app.model.ChapterDiscount

/**
 * A book's subscription answer as the app's subscription (the name BookDataRepository calls on
 * the mapper): a book subscribed whole is bought on as it goes (autoBuy).
 */
internal fun com.google.android.play.core.appupdate.NetworkModelMapper.toBookSubscription(model: com.elritix.data.network.model.BookSubscriptionModel): BookSubscription =
    BookSubscription(
        model.chapterIds, model.discountTime, model.freeLimitTime, model.discountRelief, model.wholeSubscrpition,
        model.discount, model.originalPrice, model.realPrice, model.vipPrice
    )

/** The app's book as a row of the book table. */
internal fun app.model.Book.toEntity(): app.book.entity.BookEntity =
    app.book.entity.BookEntity(
        bookId = id, name = name, chapterCount = chapterCount, authorName = authorName, authorId = authorId,
        cover = cover?.let { app.book.entity.ImageEntity(it.vert, it.horz) }, caption = intro, shortCaption = shortIntro,
        category = className, subcategory = subclassName, lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle,
        chapterUpdateTime = updateTime, voteNumber = voteNumber, readNumber = readNumber, status = status, label = label,
        tags = tags, wordCount = wordCount, sectionId = sectionId, entireSubscribe = wholeSubscribe,
        bookUpdateTime = updateTime, chapterLatestUpdate = latestChapterUpdate, evaluation = evaluation,
        bookUpdateState = bookUpdateState, score = score, bookTag = bookTag, createTime = createTime, copyright = copyright,
        isOriginal = isOriginal, ageClass = ageClass, authorHomeLink = authorHomeLink, totalPv = totalPv,
        vipBookLabel = vipBookLabel, bookVip = bookVip, isVipPreempt = isVipPreempt, isShortStory = isShortStory
    )
