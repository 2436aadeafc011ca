/*
 * Gives domain code its names for the repositories' result types and declares the two repository
 * contracts that callers program against. Each alias is the same type as its target, so values
 * pass between the packages without conversion. Several aliases rename their target: VipInfo is
 * VIPInfo, UserVipDetail is UserVipOwner, UserTicketBalance is MonthTicket, and MessageResult and
 * BindMessageResult are Message and BindMessage.
 */
package domain

// Classes of the data layer (repositories part) that this package names: the ones declared in the packages below.
typealias MessageResult = app.model.Message
typealias BatchSubscribeCount = app.model.BatchSubscribeCount
typealias BatchSubscribeInfo = app.model.BatchSubscribeInfo
typealias BatchSubscribeItem = app.model.BatchSubscribeItem
typealias DialogRecommendBanner = app.model.DialogRecommendBanner
typealias DiscountDetailInfo = app.model.DiscountDetailInfo
typealias DiscountReductionInfo = app.model.DiscountReductionInfo
typealias GiftPackItem = app.model.GiftPackItem
typealias NewMessage = app.model.NewMessage
typealias VipInfo = app.model.VIPInfo
typealias UserVipDetail = app.model.UserVipOwner
typealias EmailCheck = app.model.EmailCheck
typealias BindMessageResult = app.model.BindMessage
typealias UserTicketBalance = app.model.MonthTicket
/** The chapter-subscription screen's source: the book repository (getChapterSubscribeList). */
typealias SubscribeRepository = com.elritix.data.BookDataRepository

/** What the system repository (com.elritix.data.SystemDataRepository) is to its users: they call the class itself. */
interface SystemRepository {
    /** The discover channel (its slug) the user saw last (MainViewModel reads it through this type). */
    fun getDiscoverChannel(): String
}

/** The sign-in calls of the auth repository (com.elritix.data.AuthDataRepository implements them). */
interface AuthRepository {
    /**
     * Each call returns an RxJava Single, which ends with exactly one value or one error; the code
     * checks here answer with a Boolean.
     */
    fun checkEmailCodeFromChangeEmail(email: String, emailCode: String): io.reactivex.Single<Boolean>
    fun emailCodeLogin(from: Int, email: String, emailCode: String): io.reactivex.Single<com.elritix.data.UserBean>
    fun loginWithFacebook(code: String): io.reactivex.Single<com.elritix.data.UserBean>
    fun loginWithGoogle(code: String): io.reactivex.Single<com.elritix.data.UserBean>
    fun loginWithLine(auto: Int, from: Int, code: String): io.reactivex.Single<com.elritix.data.UserBean>
    fun loginWithWechat(code: String): io.reactivex.Single<com.elritix.data.UserBean>
    fun sendNoLoginCode(email: String, type: String): io.reactivex.Single<Boolean>
    fun setEmailCode(email: String, emailCode: String, type: String): io.reactivex.Single<Boolean>
    /**
     * Unlike the other code-based calls apart from the logins, changePass yields the user bean
     * rather than a Boolean.
     */
    fun changePass(email: String, emailCode: String, pass: String, type: String): io.reactivex.Single<com.elritix.data.UserBean>
}
