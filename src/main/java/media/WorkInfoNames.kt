package media

import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

/** The WorkInfo of a stored work row (WorkInfoPojo.toWorkInfo under the short name the mappers call). */
internal fun WorkSpec.WorkInfoPojo.a(): WorkInfo = toWorkInfo()
