package com.belvenix.app.ui.settings

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemDataRepository
import group.deny.belvenix.injection.Injection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import state.CostBookState
import state.ErrorState2
import state.SuccessState
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

class SettingViewModel(
    val repo: SystemDataRepository,
    val repository1: AuthDataRepository
) : androidx.lifecycle.ViewModel() {
    val loginStateSubject: PublishSubject<CostBookState> = JsonWriteHelper.createEventSubject("create(...)")
    val resultSubject: PublishSubject<String> = JsonWriteHelper.createEventSubject("create(...)")
    val logoutSubject: PublishSubject<Any> = JsonWriteHelper.createSubject("create(...)")
    /**
     * Subscriptions started from the settings screens are added here, so they share this view
     * model's lifetime.
     */
    val disposables = CompositeDisposable()

    /**
     * Logs out (the settings screen's logout row): logoutSubject hears of it when the logout is
     * done and also when it fails, as the logout row of the click listener does.
     */
    fun logout() {
        disposables.add(
            repository1.logout().subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LogOutCompleteAction(this), SettingsCallback(LogOutErrorHandler(this), 4))
        )
    }

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * Checks for a newer app version: the answer goes to loginStateSubject as a success state with
     * the version, or as an error state with the failure's code and description.
     */
    fun requestUpdate() {
        disposables.add(
            repo.checkUpdateNew()
                .map { CostBookState(SuccessState, it) }
                .onErrorReturn { error ->
                    CostBookState(
                        ErrorState2(JsonWriteHelper.errorCodeOf(error, "it", error), JsonWriteHelper.getErrorDescription("desc", error)),
                        null
                    )
                }
                .subscribe { state -> loginStateSubject.onNext(state) }
        )
    }

    /** Measures the image cache folder [dir] and sends its size as text ("0KB" when missing) on resultSubject. */
    fun requestImageCache(dir: File?) {
        disposables.add(
            Single.fromCallable { dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L }
                .subscribeOn(Schedulers.io())
                .map { bytes ->
                    // Under a megabyte the size is shown in whole kilobytes, e.g. "512KB"; above it
                    // in megabytes with one decimal, e.g. "3.4MB".
                    if (bytes < 1024L * 1024L) "${bytes / 1024L}KB" else "%.1fMB".format(bytes / (1024f * 1024f))
                }
                .subscribe { text -> resultSubject.onNext(text) }
        )
    }

    /**
     * True only for a positive user id; zero or negative ids count as signed out.
     */
    fun hasData(): Boolean {
        return Injection.currentUserId() > 0
    }
}
