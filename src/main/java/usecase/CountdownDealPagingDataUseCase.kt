package usecase

import dealrepository.CountdownDealPagingRepository

/** Hands the countdown deal list its repository; the list screen reads the repository's pages. */
class CountdownDealPagingDataUseCase(
    val repository: CountdownDealPagingRepository,
)
