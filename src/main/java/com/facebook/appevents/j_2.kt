/*
 * Wraps one SDK logger, built at construction for the given context and application id. Each call
 * is forwarded to it unchanged, with only the argument order adapted to the SDK's signatures.
 */
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

/**
 * The Facebook app-events logger under the short name the callers use: [logEvent] logs a named event
 * with its parameters, or one with a value to sum, [logPurchase] a purchase (one the SDK noticed by
 * itself when isImplicitlyLogged). Each call goes to the SDK's loggers for [context] and
 * [applicationId]; like the SDK's own logger it needs the SDK initialized first.
 */
class j_2(private val context: Context, private val applicationId: String?) {
    /**
     * Built once per wrapper, so every event and explicit purchase from this instance goes through
     * the same SDK logger.
     */
    val logger: AppEventsLogger = AppEventsLogger.newLogger(context, applicationId)

    fun logEvent(parameters: Bundle?, eventName: String?) {
        logger.logEvent(eventName, parameters)
    }

    fun logEvent(eventName: String?, valueToSum: Double, parameters: Bundle?) {
        logger.logEvent(eventName, valueToSum, parameters)
    }

    fun logPurchase(purchaseAmount: BigDecimal?, currency: Currency?, parameters: Bundle?, isImplicitlyLogged: Boolean) {
        // Implicit purchases go through the SDK's internal logger, which is built anew on each
        // call; explicit purchases use the shared logger above.
        if (isImplicitlyLogged) {
            InternalAppEventsLogger(context, applicationId).logPurchaseImplicitly(purchaseAmount, currency, parameters)
        } else {
            logger.logPurchase(purchaseAmount, currency, parameters)
        }
    }
}
