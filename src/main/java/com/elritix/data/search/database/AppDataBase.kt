/*
 * Abstract database type that exposes a single searchHistoryDao accessor for subclasses to supply.
 */
package com.elritix.data.search.database

import androidx.room.u_2
import id.ActiveItemClickListener

abstract class AppDataBase : u_2() {
    abstract val searchHistoryDao: ActiveItemClickListener
}
