// Stands in for Guava's ListenableFuture under the short name the merged holders use.
package com.google.common.util.concurrent

typealias m0_2 = ListenableFuture<*>
