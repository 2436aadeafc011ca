/*
 * Converts message, preference-settings and reading-preference network models into app models for
 * the preference repository.
 */
package mapper

import app.model.Message
import app.reading.prefer.Prefer
import app.reading.prefer.PreferenceSettings
import app.reading.prefer.ReadingPrefers
import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.google.android.play.core.appupdate.NetworkModelMapper

// The conversions PreferenceDataRepository calls under this package.

fun MessageModel.toMessage(): Message = NetworkModelMapper.toMessage(this)

fun PreferenceSettingsModel.toPreferenceSettings(): PreferenceSettings {
    val model = this
    // Only these four fields are copied onto a fresh PreferenceSettings; every other field keeps
    // its default.
    return PreferenceSettings().apply {
        maleSection = model.maleSection
        systemNotification = model.systemNotification
        followUpdate = model.followUpdate
        alreadySync = model.alreadySync
    }
}

/**
 * Each item becomes a Prefer in the same order and goes into a new ArrayList; an empty list gives
 * an empty ReadingPrefers.
 */
fun ReadingPrefersModel.toReadingPrefers(): ReadingPrefers =
    ReadingPrefers(list.mapTo(ArrayList()) { Prefer(it.classId, it.className, it.isChecked) })
