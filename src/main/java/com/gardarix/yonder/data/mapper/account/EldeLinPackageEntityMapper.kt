/*
 * Builds the coin shop package domain model from its entity in one pass: notices, the regular coin
 * tiers and an optional special tier are each converted, then assembled. A missing coin list or
 * link list becomes an empty list, while a missing special tier stays null.
 */
package com.gardarix.yonder.data.mapper.account

import app.eldelin.EldeLinPackage
import app.eldelin.CoinTier
import app.eldelin.Notice
import app.eldelin.SpecialCoinTier
import com.gardarix.yonder.data.entity.account.eldelin.EldeLinPackageEntity
import com.gardarix.yonder.data.mapper.Mapper

/**
 * Maps coin shop package payloads into their domain representations.
 */
class EldeLinPackageEntityMapper :
    Mapper<EldeLinPackageEntity, EldeLinPackage> {

    /**
     * Delegates to the private extension so the conversion reads with the entity's fields in
     * scope.
     */
    override fun map(source: EldeLinPackageEntity): EldeLinPackage = source.toEldeLinPackage()

    private fun EldeLinPackageEntity.toEldeLinPackage(): EldeLinPackage {
        // notice is mapped without a null check, unlike coinList; a notice whose linkTexts is null
        // gets an empty list of (text, link) pairs.
        val noticeList = notice
            .map { dto ->
                Notice(
                    fullText = dto.fullText,
                    linkTexts = dto.linkTexts?.map { pair -> pair.text to pair.link } ?: emptyList(),
                )
            }

        // A null coinList yields an empty list, so callers can iterate it without null checks.
        val coinTierList = coinList
            ?.map { dto ->
                CoinTier(
                    coinName = dto.coinName,
                    coinTicketId = dto.coinTicketId,
                    issueCount = dto.issueCount,
                    bonusCount = dto.bonusCount,
                    salePrice = dto.salePrice,
                    currency = dto.currency,
                    thumbnailUrl = dto.thumbnailUrl,
                    units = dto.units,
                    bonusPhrase = dto.bonusPhrase,
                )
            }
            ?: emptyList()

        // Stays null when the entity has no special coin.
        val specialCoinTier = specialCoin?.let { dto ->
            with(dto) {
                // The nested coin is copied field by field into a CoinTier exactly as the coinList
                // entries are, so a change to CoinTier needs both places updated.
                SpecialCoinTier(
                    bannerUrl = bannerUrl,
                    backgroundColor = backgroundColor,
                    coin = CoinTier(
                        coinName = coin.coinName,
                        coinTicketId = coin.coinTicketId,
                        issueCount = coin.issueCount,
                        bonusCount = coin.bonusCount,
                        salePrice = coin.salePrice,
                        currency = coin.currency,
                        thumbnailUrl = coin.thumbnailUrl,
                        units = coin.units,
                        bonusPhrase = coin.bonusPhrase,
                    ),
                )
            }
        }

        return EldeLinPackage(
            notice = noticeList,
            coinList = coinTierList,
            specialCoin = specialCoinTier,
        )
    }
}
