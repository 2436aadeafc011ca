package com.belvenix.app.ui.reader;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.reader_group.JsonWriteHelper;

import com.elritix.data.BookDataRepository;

import group.deny.belvenix.injection.Injection;

import io.reactivex.internal.operators.observable.n0_2;

/**
 * The report pipeline is subscribed once, at construction, and lives until onCleared.
 */
public final class ReaderReportingViewModel extends ViewModel {
    public final io.reactivex.subjects.PublishSubject reportSubject;
    public final io.reactivex.subjects.PublishSubject actionSubject;
    public final BookDataRepository repository;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public ReaderReportingViewModel() {
        this.repository = Injection.provideBookDataRepository();
        this.reportSubject = JsonWriteHelper.createSubject("create(...)");
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.actionSubject = JsonWriteHelper.createSubjectVariant("create(...)");

        // The stages run in order: actionSubject feeds the first adapter, its output feeds the
        // second, and the third receives the final items.
        n0_2 source = new n0_2(this.actionSubject,
                new FunctionAdapter(8, ReadReportFilter.INSTANCE), 1);

        io.reactivex.internal.operators.observable.p_2 mapped = new io.reactivex.internal.operators.observable.p_2(source,
                new FunctionAdapter(9, new ReadReportRequest(this)), 1);

        // The subscription is kept in disposables so that onCleared can end it along with any
        // added later.
        this.disposables.add(new io.reactivex.internal.operators.observable.l_2(mapped,
                        new FunctionAdapter(10, new ReadReportPublisher(this)),
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION)
                .subscribe());
    }

    /** The day keys (unix seconds of the day's start) whose local reading time was just added to. */
    public final io.reactivex.subjects.PublishSubject<Integer> mRefreshReadingTime = io.reactivex.subjects.PublishSubject.create();

    /** Emits after a reading-time update that asked to notify (the reader refreshes its rewards then). */
    public final io.reactivex.subjects.PublishSubject<Integer> getReportResult() {
        return mRefreshReadingTime;
    }

    /** Adds [seconds] read (capped by the updater) to today's local record; [notifyAfter] emits on reportResult. */
    public final io.reactivex.Completable reportReadTime(int seconds, boolean notifyAfter) {
        return io.reactivex.Completable.fromAction(new ReadingTimeUpdater(this, seconds, notifyAfter));
    }

    @Override
    public final void onCleared() {
        // Disposing here stops the pipeline from calling back into this model after it is cleared.
        this.disposables.dispose();
    }
}
