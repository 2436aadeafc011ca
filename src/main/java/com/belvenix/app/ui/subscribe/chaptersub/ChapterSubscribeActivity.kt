package com.belvenix.app.ui.subscribe.chaptersub

import com.belvenix.app.BaseActivity

/**
 * The chapter-subscription screen of one book ("book_id" extra) that a subscription-record row
 * opens (declared in the manifest). Its list (this folder's view model) reads a subscription source
 * that neither the built repositories nor the ApiService of this version have, so the screen holds
 * no content of its own.
 */
class ChapterSubscribeActivity : BaseActivity()
