/*
 * Forwards each PaymentResult resource it receives into the view model's restoreResultSubject,
 * where observers of that subject pick it up.
 */
package com.belvenix.app.ui.main

import kotlin.jvm.functions.Function1

import md.Resource

import pc.PaymentResult

class CompleteGooglePlaySubscriptionConsumer(private val model: RestoreBillViewModel) :
    Function1<Resource<PaymentResult>, Unit> {
    override fun invoke(resource: Resource<PaymentResult>) {
        model.restoreResultSubject.onNext(resource)
    }
}
