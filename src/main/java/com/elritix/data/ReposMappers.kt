/*
 * Provides the conversions that other mappers in this package call as extension functions. Genres,
 * messages, daily rewards and VIP ownership become app models, several of them by delegating to
 * NetworkModelMapper.
 */
package com.elritix.data

import app.model.DailyRewards
import app.model.Genre
import app.model.UserVipOwner
import app.model.VipDailyRewards
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import app.model.Message
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.GenreModel
import com.google.android.play.core.appupdate.NetworkModelMapper

// Conversions that the mappers of this package call as extensions without an import (repositories
// part, written from those callers).

/** The genre as the app shows it, in the section it was asked for. */
internal fun GenreModel.toGenre(sectionId: Int): Genre =
    Genre(classType, name, sectionId, targetClassId, imageUrl)

/** The result message of a request. */
internal fun MessageModel.toResult(): Message = NetworkModelMapper.toMessage(this)

/**
 * Same conversion as toResult, so both names give identical messages.
 */
internal fun MessageModel.toMessage(): Message = NetworkModelMapper.toMessage(this)

/**
 * Fields pass by position: reward, premium name, whether it was received, and description.
 */
internal fun VipDailyRewardsModel.toDomain(): VipDailyRewards =
    VipDailyRewards(reward, premiumName, hasReceived, desc)

internal fun DailyRewardsModel.toDomain(): DailyRewards = DailyRewards(reward, premiumName)

/**
 * Delegates to NetworkModelMapper.toUserVipOwner without any conversion of its own.
 */
internal fun UserVipOwnerModel.toDomain(): UserVipOwner = NetworkModelMapper.toUserVipOwner(this)
