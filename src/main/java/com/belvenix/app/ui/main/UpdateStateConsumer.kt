/*
 * Pushes each Resource<UpdateInfo> it is invoked with into the given MainViewModel's
 * updateStateSubject, which replays the latest one to new subscribers.
 */
package com.belvenix.app.ui.main

import kotlin.Unit
import kotlin.jvm.functions.Function1
import md.Resource
import pc.UpdateInfo

class UpdateStateConsumer(private val viewModel: MainViewModel) : Function1<Resource<UpdateInfo>, Unit> {
    override fun invoke(value: Resource<UpdateInfo>) {
        viewModel.updateStateSubject.onNext(value)
    }
}
