/*
 * Copies the user id number and the picked sub-genre ids into the onboarding model unchanged, with
 * no filtering or sorting.
 */
package com.gardarix.yonder.data.mapper.onboarding

import com.gardarix.yonder.data.entity.onboarding.UserOnBoardingDataEntity
import com.gardarix.yonder.data.mapper.Mapper
import onboarding.UserOnBoardingData

/** The sub-genres a user picked on onboarding, as the server stored them. */
class UserOnBoardingDataMapper : Mapper<UserOnBoardingDataEntity, UserOnBoardingData> {
    override fun map(source: UserOnBoardingDataEntity): UserOnBoardingData =
        UserOnBoardingData(userIdNo = source.userIdNo, subGenreIds = source.subGenreIds)
}
