package wb

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import app.model.UserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel
import com.google.android.play.core.appupdate.c_2

// The conversions the repositories' mappers call under this package as extensions: the data
// layer's mapper c_2 does them (repositories part).
fun DialogRecommendModel.toDialogRecommend(): DialogRecommend = c_2.u(this)

fun UserVipOwnerModel.toUserVipDetail(): UserVipOwner = c_2.j(this)
