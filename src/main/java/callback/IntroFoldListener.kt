package callback

import com.belvenix.app.ui.bookdetail.BookDetailCallbacks
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailBookIntroItem

/** The fold listener a book intro sets on its text view; it names the intro item it belongs to. */
class IntroFoldListener(val target: DetailBookIntroItem) : BookDetailCallbacks
