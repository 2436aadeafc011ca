/*
 * Turns two network models into domain objects. Each extension passes its receiver to the matching
 * NetworkModelMapper method and returns the result as it is.
 */
package wb

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import app.model.UserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel
import com.google.android.play.core.appupdate.NetworkModelMapper

// The conversions the repositories' mappers call under this package as extensions: the data
// layer's mapper NetworkModelMapper does them (repositories part).
fun DialogRecommendModel.toDialogRecommend(): DialogRecommend = NetworkModelMapper.toDialogRecommend(this)

/**
 * The result type is app.model.UserVipOwner, from toUserVipOwner.
 */
fun UserVipOwnerModel.toUserVipDetail(): UserVipOwner = NetworkModelMapper.toUserVipOwner(this)
