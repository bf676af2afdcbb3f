package redeem

/** The graph's name for the redeem repository (redeem a code against the coin balance). */
typealias RedeemRepository = repository.RedeemRepository
