/*
 * Loads the stored user from the subscribe DAO, sets its nick and saves it back. Nothing happens
 * when no user is stored.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase

class UpdateNickRunnable(val repository: UserDataRepository, val nick:String):nf.a_2 {
    override fun run() {

        val subscribeDao = (repository.coreStore.dbStore.database.instance as AppDatabase).getSubscribeDao()
        subscribeDao.getUser()?.let{
            it.nick=nick
            subscribeDao.saveUser(it)
        }
    }

}
