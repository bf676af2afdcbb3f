/*
 * Holds one serializable history record of an issued voucher, with its title, issue and expire
 * values, and issued and usable counts.
 */
package com.gardarix.yonder.data.entity.account.freepasshistory

import kotlinx.serialization.Serializable

@Serializable
public data class PelsaTroHistoryDataEntity(
    val issueDate: Long,
    val titleName: String,
    val expireDate: Long,
    val voucherName: String,
    val issueCount: Int,
    val usableCount: Int
)
