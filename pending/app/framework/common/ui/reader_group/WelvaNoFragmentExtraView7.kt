/*
 * Handles an unlock request from the reader. With enough balance it either subscribes the whole
 * book or unlocks a number of chapters; otherwise it opens the payment dialog for the book.
 */
package app.framework.common.ui.reader_group

class WelvaNoFragmentExtraView7(private val fragment: WelvaNoFragment) : (Int, Boolean, Boolean, Int) -> Unit { override operator fun invoke(count: Int, hasBalance: Boolean, autoUnlock: Boolean, actionType: Int) {
                if (hasBalance) {
                    when (actionType) {
                        // Action type 4 subscribes the book. The chapter id is saved and the
                        // loading state is shown before the subscription call starts.
                        4 -> {
                            fragment.chapterId = fragment.viewModel.currentChapter.id
                            fragment.updateLoading(true)
                            fragment.viewModel.subscribeBook()
                        }

                        else -> {
                            // Any other action type unlocks count chapters. The auto-unlock choice
                            // is first pushed to the view model and mirrored in the settings view,
                            // so both match the request.
                            fragment.viewModel.autoSubscribeSubject.onNext(autoUnlock)
                            fragment.binding().readerSettingView.setAutoUnlock(
                                autoUnlock
                            )
                            fragment.viewModel.subscribeChapters(count)
                        }
                    }
                } else {
                    // Payment dialog built with defaults except for the book id and the source page
                    com.google.android.gms.measurement.internal.w_2.d(
                        null,
                        fragment.bookId.toString(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        "reader",
                        null,
                        null,
                        3965
                    ).show(
                        fragment.childFragmentManager,
                        "PaymentDialogFragment"
                    )
                }
            }
}
