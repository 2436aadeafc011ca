/*
 * Saves a UserModel locally by copying it into a UserEntity and inserting that entity through the
 * user DAO.
 */
package com.elritix.data

import com.elritix.data.network.model.UserModel
import entity.UserEntity

internal class UserInfoWriter(
    private val repository: UserDataRepository
) : (UserModel) -> Unit {

    override fun invoke(user: UserModel) {
        repository.dataSource.userDao.insertUser(
            UserEntity(
                a = user.a,
                b = user.b,
                c = user.c,
                d = user.d,
                e = user.e,
                f = user.f,
                g = user.g,
                h = user.h,
                i = user.i,
                j = user.j,
                k = user.k,
                l = user.l,
                m = user.m,
                n = user.n,
                o = user.o,
                p = user.p,
                r = user.r
            )
        )
    }
}
