// Stands in for Play services' remote call (RemoteCall) under the short name the merged holder
// implements: accept runs the call on the connected client and completes the task source.
package com.google.android.gms.common.api.internal

interface t_2 {
    fun accept(client: Any?, source: Any?)
}
