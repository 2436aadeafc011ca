package com.android.billingclient.api

/**
 * The billing client's event logger role under the name the merged class LayoutMetrics
 * implements; its log calls are the class's own members, so the interface declares none.
 */
interface y_2
