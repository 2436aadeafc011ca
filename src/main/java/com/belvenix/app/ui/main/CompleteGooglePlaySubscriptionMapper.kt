/*
 * Wraps a PaymentResult in a Resource marked ResourceState.Success, with the result as its data.
 */
package com.belvenix.app.ui.main

import kotlin.jvm.functions.Function1

import md.Resource
import md.ResourceState

import pc.PaymentResult

object CompleteGooglePlaySubscriptionMapper : Function1<PaymentResult, Resource<PaymentResult>> {
    override fun invoke(it: PaymentResult) = Resource(ResourceState.Success, it)
}
