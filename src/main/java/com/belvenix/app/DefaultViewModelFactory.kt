/*
 * Builds the view models requested by the app's screens and wires each to repositories taken from
 * Injection. ViewModelProvider calls create with the requested class, but the branch is picked by
 * kind, which is fixed when the factory is made. A factory made with kind 12 therefore always
 * builds MainViewModel. Most branches first check that the requested class is compatible and throw
 * if it is not. Kinds 1, 3, 20, 22 and 24 skip that check, and any kind outside 0..28, including
 * negatives, falls to the else branch.
 */
package com.belvenix.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.ui.activitycenter.ActivityCenterViewModel
import com.belvenix.app.ui.bookdetail.CommentSubmitViewModel
import com.belvenix.app.ui.bookdetail.ReportBookViewModel
import com.belvenix.app.ui.bookdetail.ScoreViewModel
import com.belvenix.app.ui.feedback.submit.SubmitFeedBackViewModel
import com.belvenix.app.ui.feedback.user.UserFeedBackViewModel
import com.belvenix.app.ui.genre.GenreViewModel
import com.belvenix.app.ui.history.HistoryViewModel
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.library.LibraryPresenter
import com.belvenix.app.ui.login.email.EmailLoginViewModel
import com.belvenix.app.ui.main.MainViewModel
import com.belvenix.app.ui.mine.AccountCenterViewModel
import com.belvenix.app.ui.mine.VipInfoViewModel
import com.belvenix.app.ui.payment.log.PaymentLogViewModel
import com.belvenix.app.ui.payment.premium.PremiumViewModel
import com.belvenix.app.ui.preference.PreferenceViewModel
import com.belvenix.app.ui.profile.nickname.NickViewModel
import com.belvenix.app.ui.ranking.RankingViewModel
import com.belvenix.app.ui.reader.IssueViewModel
import com.belvenix.app.ui.reader.SystemViewModel
import com.belvenix.app.ui.reader.RewardsViewModel as ReaderViewModel
import com.belvenix.app.ui.reading_preference.ReadingPreferenceViewModel
import com.belvenix.app.ui.rewards.RewardsViewModel
import com.belvenix.app.ui.search.hint.SearchHintViewModel
import com.belvenix.app.ui.search.result.SearchResultViewModel
import com.belvenix.app.ui.settings.SettingViewModel
import com.belvenix.app.ui.settings.account.AccountSettingViewModel
import com.belvenix.app.ui.settings.email.bindemail.BindEmailViewModel
import com.elritix.data.DataComponent
import com.elritix.data.RankingDataRepository
import com.elritix.data.useraction.UserActionDialogDataRepository
import group.deny.belvenix.injection.Injection

// One factory class shared by many screens; kind selects the view model it builds.
class DefaultViewModelFactory(
    val kind: Int,
) : ViewModelProvider.Factory {
    /**
     * The cast at the end is unchecked because T is erased, so create itself never verifies the
     * returned type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new view model; caching an instance per owner is left to
        // ViewModelProvider.
        val vm = when (kind) {
            0 -> {
                // isAssignableFrom passes when the request is this class or one of its supertypes.
                // Asking for ViewModel::class.java therefore passes, while an unrelated view model
                // class throws.
                if (!modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) throw ClassCastException("not BaseFragmentViewModel class")
                // A new repository is wrapped around Injection.userActionStore on every call.
                val store = Injection.userActionStore
                BaseFragmentViewModel(UserActionDialogDataRepository(store))
            }
            // This branch has no class check, so it returns ActivityCenterViewModel whatever class
            // was requested.
            1 -> ActivityCenterViewModel(Injection.provideBenefitsRepository())
            2 -> {
                if (!modelClass.isAssignableFrom(CommentSubmitViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                CommentSubmitViewModel(Injection.provideCommentRepository())
            }
            // This branch is also unchecked and always yields ReportBookViewModel.
            3 -> ReportBookViewModel(Injection.provideBookReportRepository())
            4 -> {
                if (!modelClass.isAssignableFrom(ScoreViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                ScoreViewModel(Injection.provideBookDataRepository())
            }
            5 -> {
                if (!modelClass.isAssignableFrom(SubmitFeedBackViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                SubmitFeedBackViewModel(Injection.provideUserRepository())
            }
            6 -> {
                if (!modelClass.isAssignableFrom(UserFeedBackViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                UserFeedBackViewModel(Injection.provideUserRepository())
            }
            7 -> {
                if (!modelClass.isAssignableFrom(GenreViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                GenreViewModel(Injection.provideRecommendRepository())
            }
            8 -> {
                if (!modelClass.isAssignableFrom(HistoryViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                HistoryViewModel(Injection.provideBookDataRepository())
            }
            9 -> {
                if (!modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                // SensorsAnalyticsViewModel is built without any repository.
                SensorsAnalyticsViewModel()
            }
            10 -> {
                if (!modelClass.isAssignableFrom(LibraryPresenter::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                // LibraryPresenter goes through the same check as the view models; its four
                // repositories are passed in this order.
                LibraryPresenter(
                    Injection.provideBookDataRepository(),
                    Injection.provideRecommendRepository(),
                    Injection.provideSystemRepository(),
                    Injection.provideBenefitsRepository(),
                )
            }
            11 -> {
                if (!modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                EmailLoginViewModel(Injection.provideAuthRepository())
            }
            12 -> {
                if (!modelClass.isAssignableFrom(MainViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                MainViewModel(Injection.provideSystemRepository(), Injection.provideUserRepository())
            }
            13 -> {
                // This branch and kinds 15, 16 and 18 throw with a different message, but the
                // exception type stays IllegalArgumentException.
                if (!modelClass.isAssignableFrom(AccountCenterViewModel::class.java)) throw IllegalArgumentException("No such ViewModel.")
                AccountCenterViewModel(
                    Injection.provideUserRepository(),
                    Injection.provideBenefitsRepository(),
                    Injection.provideSystemRepository(),
                    Injection.provideDataComponent(),
                )
            }
            14 -> {
                // Kinds 0, 14 and 21 throw ClassCastException instead of IllegalArgumentException,
                // which matters to callers that catch a specific type.
                if (!modelClass.isAssignableFrom(VipInfoViewModel::class.java)) throw ClassCastException("not a valid class")
                VipInfoViewModel(Injection.provideUserRepository())
            }
            15 -> {
                if (!modelClass.isAssignableFrom(PaymentLogViewModel::class.java)) throw IllegalArgumentException("No such ViewModel.")
                PaymentLogViewModel(Injection.provideBookRepository())
            }
            16 -> {
                if (!modelClass.isAssignableFrom(PremiumViewModel::class.java)) throw IllegalArgumentException("No such ViewModel.")
                PremiumViewModel(Injection.provideUserRepository(), Injection.provideBookRepository())
            }
            17 -> {
                if (!modelClass.isAssignableFrom(PreferenceViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                PreferenceViewModel()
            }
            18 -> {
                if (!modelClass.isAssignableFrom(NickViewModel::class.java)) throw IllegalArgumentException("No such ViewModel.")
                NickViewModel(Injection.provideUserRepository())
            }
            19 -> {
                if (!modelClass.isAssignableFrom(RankingViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                // Like kind 0, this wraps a new repository around a store read directly from
                // Injection rather than calling a provide method.
                RankingViewModel(RankingDataRepository(Injection.store))
            }
            // This branch is unchecked, and it builds a new DataComponent over Injection.store
            // instead of using provideDataComponent, which kinds 13 and 24 use.
            20 -> IssueViewModel(DataComponent(Injection.store, 1))
            21 -> {
                // The message names ReaderConfigViewModel, but the check is against
                // SystemViewModel.
                if (!modelClass.isAssignableFrom(SystemViewModel::class.java)) throw ClassCastException("not a ReaderConfigViewModel class")
                SystemViewModel(Injection.provideSystemRepository())
            }
            // ReaderViewModel is the import alias for the reader package's RewardsViewModel, which
            // is a different class from the one built for kind 24; this branch is unchecked.
            22 -> ReaderViewModel(Injection.provideBenefitsRepository())
            23 -> {
                if (!modelClass.isAssignableFrom(ReadingPreferenceViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                ReadingPreferenceViewModel(Injection.providePreferenceRepository())
            }
            // The rewards screen's RewardsViewModel, also unchecked, takes the benefits and user
            // repositories and the shared data component.
            24 -> RewardsViewModel(
                Injection.provideBenefitsRepository(),
                Injection.provideUserRepository(),
                Injection.provideDataComponent(),
            )
            25 -> {
                if (!modelClass.isAssignableFrom(SearchHintViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                SearchHintViewModel(Injection.provideSearchRepository(), Injection.provideRecommendRepository())
            }
            26 -> {
                if (!modelClass.isAssignableFrom(SearchResultViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                SearchResultViewModel(Injection.provideSearchRepository(), Injection.provideRecommendRepository())
            }
            27 -> {
                if (!modelClass.isAssignableFrom(SettingViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                SettingViewModel(Injection.provideSystemRepository(), Injection.provideAuthRepository())
            }
            28 -> {
                if (!modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                AccountSettingViewModel(Injection.provideUserRepository())
            }
            else -> {
                // Every kind not matched above lands here, so a mistyped kind asks for
                // BindEmailViewModel and throws unless the request is compatible.
                if (!modelClass.isAssignableFrom(BindEmailViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
                BindEmailViewModel(Injection.provideUserRepository(), Injection.provideAuthRepository())
            }
        }
        // With the check skipped, a mismatched view model passes through here and fails only where
        // the caller uses it as T.
        return vm as T
    }
}
