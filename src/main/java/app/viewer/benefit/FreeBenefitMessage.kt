/*
 * Pairs a free-benefit type with its styled message text and compares instances by value, using
 * both fields.
 */
package app.viewer.benefit

import app.model.FontColorReplaceData
import com.gardarix.yonder.domain.model.promotion.FreeBenefitType

class FreeBenefitMessage(
    val freeBenefitType: FreeBenefitType,
    val message: FontColorReplaceData,
) {
    override fun equals(other: Any?): Boolean {
        // Identical references are equal; otherwise both the type and the message must match.
        if (this === other) return true
        if (other !is FreeBenefitMessage) return false

        if (freeBenefitType != other.freeBenefitType) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, as 31 * typeHash + messageHash, so equal
     * instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = freeBenefitType.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "FreeBenefitMessageForNextEpisode(freeBenefitType=$freeBenefitType, message=$message)"
    }
}
