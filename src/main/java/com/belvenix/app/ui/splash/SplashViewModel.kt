/*
 * Gives the splash screen its SystemDataRepository and, as soon as it is created, queues the
 * unique ShieldChapterWorker job, replacing any pending job with that name.
 */
package com.belvenix.app.ui.splash

import group.deny.app.analytics.enqueueUniqueWork
import androidx.lifecycle.ViewModel
import androidx.work.ExistingWorkPolicy
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.work.util.ParcelReader
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserRepository

class SplashViewModel(
    val repository: SystemDataRepository, userRepository: UserRepository
) : ViewModel() {

  init {
    JsonWriteHelper.enqueueUniqueWork("ShieldChapterWorker", null, ParcelReader.workManager, "ShieldChapterWorker", ExistingWorkPolicy.REPLACE)
  }
}
