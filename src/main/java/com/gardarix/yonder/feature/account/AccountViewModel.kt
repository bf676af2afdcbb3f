/*
 * Exposes account coin counts as a StateFlow. Only successful results from the use case flow are
 * kept, cast to AccountCoinData and mapped to a UI state; all counts start as null.
 */
package com.gardarix.yonder.feature.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.EldeLinUseCase
import com.gardarix.yonder.domain.model.filterIsSuccess
import com.gardarix.yonder.domain.model.getDataOrThrow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import account.ui.AccountCoinUiState
import app.account.model.AccountCoinData

class AccountViewModel(
  private val accountUseCase: EldeLinUseCase,
) : ViewModel() {
  fun refreshUserCoin() = accountUseCase.updateTimestamp()

  val accountInfo =
    accountUseCase
      .createFlow(Unit)
      .filterIsSuccess()
      .map { result -> result.getDataOrThrow() as AccountCoinData }
      .map { result ->
        result.let { response ->
          AccountCoinUiState(
            totalCount = response.totalCount,
            costCount = response.costCount,
            freeCount = response.freeCount
          )
        }
      }
      .stateIn(viewModelScope, SharingStarted.Eagerly, AccountCoinUiState(null, null, null))
}
