/*
 * Converts the network models of user and VIP data into app models; toVipInfo passes its fields by
 * position, so their order must match VIPInfo's constructor parameters.
 */
package mapper

import app.model.UserInfo
import app.model.VIPInfo
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.VIPInfoModel
import app.model.UserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel
import com.google.android.play.core.appupdate.ModelMapper
import com.google.android.play.core.appupdate.NetworkModelMapper

// The conversions the repositories' mappers call under this package as extensions (repositories
// part, written from those callers).

fun VIPInfoModel.toVipInfo(): VIPInfo =
    VIPInfo(
        isOpen, desc, expiryTime, memberH5, memberPrivilegeH5, memberDesc, vipPausedStatus,
        vipLevel, pausedAutoResumeTime
    )

/**
 * Delegates the whole conversion to ModelMapper.
 */
fun UserModel.mapUser(): UserInfo = ModelMapper.toUserInfo(this)

fun UserVipOwnerModel.toVipDetail(): UserVipOwner = NetworkModelMapper.toUserVipOwner(this)

/**
 * Gives the same result as toVipDetail, through the same mapper call.
 */
fun UserVipOwnerModel.mapUserVipDetail(): UserVipOwner = NetworkModelMapper.toUserVipOwner(this)
