/*
 * Holds the owning view model and forwards each value it receives onto that model's report
 * subject, returning Unit because it is a side-effect step.
 */
package com.belvenix.app.ui.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The reading report pipeline's end: each answer (taken or not) is published on reportSubject. */
public final class ReadReportPublisher implements Function1<Object, Object> {
    public final ReaderReportingViewModel owner;

    public ReadReportPublisher(ReaderReportingViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        // The value is passed on untyped and unchanged, so reportSubject's subscribers receive
        // whatever the previous step emitted.
        owner.reportSubject.onNext(result);
        return Unit.INSTANCE;
    }
}
