/*
 * Holds the welfare page's state in Rx subjects and starts loading data as soon as it is built.
 * The sign list and the benefit list are requested together. Each success is passed, along with
 * this view model, to its own consumer. A combiner then joins both, and a page-state consumer gets
 * the joined result. It also requests recommendations for "lottery_comic" and turns each Int
 * pushed into benefitActionSubject into a request whose result goes to a consumer. Behavior
 * subjects replay their latest value to late subscribers, and publish subjects only deliver events
 * that arrive after subscription. Every subscription is bound to the view model's lifetime through
 * autoDisposable.
 */
package dmw.mangacat.app.component.welfare

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import d.h.a.g.b.Benefits
import d.h.a.g.b.Book
import d.h.a.g.b.User
import d.h.a.g.b.VIPInfo
import d.h.a.g.b.WelfareSign
import d.h.a.g.b.j1.DialogRecommend
import d.h.a.g.c.UserRepository
import d.h.a.g.c.WelfareRepository
import d.h.a.h.b.Resource
import d.t.ComponentResource
import d.x.a.autoDisposable
import r.a.a.a.f.BenefitActionMapper
import r.a.a.a.f.BenefitResultConsumer
import r.a.a.a.f.BenefitsConsumer
import r.a.a.a.f.FinishTaskResultConsumer
import r.a.a.a.f.PageStateConsumer
import r.a.a.a.f.ReadyTaskActionMapper
import r.a.a.a.f.RecommendConsumer
import r.a.a.a.f.SignBenefitsCombiner
import r.a.a.a.f.WelfareSignConsumer
import t.a.Single
import t.a.m0.BehaviorSubject
import t.a.m0.PublishSubject

class WelfareViewModel(private val repository: WelfareRepository, private val userRepository: UserRepository) : BaseViewModel(){

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * A getter, so each read asks the repository again instead of caching a value at construction.
     */
    val userId get() = userRepository.userId()

    val userSubject = BehaviorSubject.create<User>()
    val vipInfoSubject = BehaviorSubject.create<VIPInfo>()
    val welfareSignSubject = BehaviorSubject.create<WelfareSign>()
    val benefitsSubject = BehaviorSubject.create<Benefits>()

    val pageStateSubject = BehaviorSubject.create<ComponentResource<Boolean>>()

    /**
     * A publish subject, so an action id sent before the init pipeline subscribes is not replayed
     * later.
     */
    val benefitActionSubject = PublishSubject.create<Int>()

    val recommendSubject = BehaviorSubject.create<Any>()
    val dialogRecommendSubject = BehaviorSubject.create<Resource<DialogRecommend>>()

    val readyTaskActionSubject = PublishSubject.create<Int>()

    val benefitResultSubject = PublishSubject.create<ComponentResource<Int>>()
    val finishTaskResultSubject = PublishSubject.create<ComponentResource<Int>>()
    val booksSubject = BehaviorSubject.create<List<Book>>()

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below the subject declarations; the consumers receive this before the constructor has
     * finished.
     */
    init {
        loadWelfareData()

        userRepository.singleRecommends("lottery_comic")
            .doOnSuccess(RecommendConsumer(this))
            .autoDisposable(this).subscribe()

        // Each action id becomes a Single via BenefitActionMapper, and its result goes to
        // BenefitResultConsumer. retry resubscribes to the subject after an error, so one failed
        // request does not end the stream for later actions.
        benefitActionSubject.flatMapSingle(
            BenefitActionMapper(this)
        )
            .doOnNext(
                BenefitResultConsumer(this)
            )
            .retry()
            .autoDisposable(this)
            .subscribe()

        // Switch for the ready-task pipeline; 0 keeps it off
        val readyTaskSwitch: Int? = 0
        if(readyTaskSwitch != 0){
            readyTaskActionSubject.flatMapSingle(
                ReadyTaskActionMapper(this)
            ).doOnNext(
                FinishTaskResultConsumer(this)
            ).autoDisposable(this)
                .subscribe()
        }
    }

    fun loadWelfareData(){
        // zip emits only when both requests succeed. If one fails, the other's doOnSuccess
        // consumer may still have run, PageStateConsumer is skipped, and the empty error handler
        // absorbs the failure.
        Single.zip(
            repository.listSign()
                .doOnSuccess(WelfareSignConsumer(this)),
            repository.listBenefits()
                .doOnSuccess(BenefitsConsumer(this)),
            SignBenefitsCombiner()
        )
            .doOnSuccess(PageStateConsumer(this))
            .autoDisposable(this).subscribe({}, {})
    }

    /**
     * Sends the request and ignores its result; nothing here pushes the outcome into any subject.
     */
    fun finishTask(taskId:Int){
        repository.finishBenefits(taskId)
            .autoDisposable(this).subscribe()
    }

}
