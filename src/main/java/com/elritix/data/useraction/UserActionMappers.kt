/*
 * Maps the user-action popup models to the screens' types. The dialog mapper copies every pop with
 * its actions into insertion-ordered maps, and toBook copies a popup book field by field. In
 * toBook, latestChapterUpdate repeats updateTime, bookUpdateState is false, and a missing author
 * gives an empty authorHomeLink and authorId 0; booksOf maps a list into a new ArrayList.
 */
package com.elritix.data.useraction

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import useraction.UserActionDialogData
import useraction.UserActionPop

/** The popups as the screens read them; each pop keeps its actions in the server's order. */
fun UserActionDialogDataModel.toUserActionDialogData(): UserActionDialogData {
    // LinkedHashMap keeps the pops in the order pops iterates them, and the screens see that
    // order.
    val map = LinkedHashMap<String, UserActionPop>()
    for ((key, pop) in pops) {
        // A new map is made for each pop, so actions never mix between pops.
        val actions = LinkedHashMap<String, useraction.UserActionPopActionDetail>()
        for ((event, detail) in pop.actions) {
            // Each detail goes through com.bumptech.glide.c_2.toUserActionPopActionDetail, and the
            // event key is kept.
            actions[event] = com.bumptech.glide.c_2.toUserActionPopActionDetail(detail)
        }
        // runtime is copied unchanged, and a pop with no actions still yields a pop with an empty
        // map.
        map[key] = UserActionPop(pop.runtime, actions)
    }
    // expireTime passes through; with no pops the map is empty.
    return UserActionDialogData(expireTime, map)
}

/**
 * A popup's book as the screens read it; what the popup's answer does not carry (total page views
 * of the source, short-story flag) stays 0 or false, and the cover is shown.
 */
fun com.elritix.data.useraction.network.model.BookModel.toBook(): app.model.Book =
    app.model.Book(
        id = id,
        sectionId = sectionId,
        userId = userId,
        name = name,
        authorName = authorName,
        label = label,
        intro = intro,
        shortIntro = shortIntro,
        tags = tags,
        updateTime = updateTime,
        chapterCount = chapterCount,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        wordCount = wordCount,
        status = status,
        className = className,
        subclassName = subclassName,
        wholeSubscribe = wholeSubscribe,
        voteNumber = voteNumber,
        readNumber = readNumber,
        badgeText = badgeText,
        evaluation = evaluation,
        cover = cover?.let { com.google.android.play.core.appupdate.NetworkModelMapper.toImage(it) },
        latestChapterUpdate = updateTime,
        bookUpdateState = false,
        score = score,
        bookTag = bookTag,
        createTime = createTime,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        authorHomeLink = author?.authorHomeLink ?: "",
        totalPv = totalPv,
        vipBookLabel = vipBookLabel,
        bookVip = bookVip,
        isVipPreempt = isVipPreempt,
        rankGroupId = rankGroupId,
        rankType = rankType,
        dataId = dataId,
        sourceTotalPv = 0,
        isShortStory = false,
        authorId = author?.userId ?: 0,
        showCover = true,
        traceId = traceId
    )

/** The popup's books as the screens read them. */
fun booksOf(models: List<com.elritix.data.useraction.network.model.BookModel>): ArrayList<app.model.Book> =
    ArrayList(models.map { it.toBook() })
