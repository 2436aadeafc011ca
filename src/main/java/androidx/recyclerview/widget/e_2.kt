package androidx.recyclerview.widget

import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper

/**
 * Room's open helper (RoomOpenHelper) under the name the generated database code uses: it
 * creates, checks and migrates the schema through [delegate] and the two schema hashes.
 */
class e_2(
    configuration: DatabaseConfiguration,
    delegate: RoomOpenHelper.Delegate,
    identityHash: String,
    legacyHash: String
) : RoomOpenHelper(configuration, delegate, identityHash, legacyHash) {

    constructor(configuration: androidx.room.g, delegate: RoomOpenHelper.Delegate, identityHash: String, legacyHash: String) :
        this(configuration.configuration, delegate, identityHash, legacyHash)
}
