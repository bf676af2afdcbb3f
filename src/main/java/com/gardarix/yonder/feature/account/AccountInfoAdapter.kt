/*
 * Shows the account's coin state as a one-row list, where the row pairs an AccountCoinUiState with
 * an optional insufficient-coin amount. Callers change the row through updateCoinState and
 * updateInsufficientCoin. Each takes the current first item, changes one field, and passes the
 * result to submitNullableItem. onBindViewHolder then writes both fields, plus the adapter-wide
 * isInsufficientCoin flag, into the data-bound layout.
 */
package com.gardarix.yonder.feature.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder
import com.gardarix.yonder.feature.common.extension.onThrottleClickedWhenAttached
import com.gardarix.yonder.feature.common.utils.submitNullableItem
import com.gardarix.yonder.feature.common.view.rv.DiffItemCallback
import account.ui.AccountCoinUiState
import androidx.databinding.DataBindingUtil
import app.databinding.PassHistoryBinding as ItemAccountInfoBinding

class AccountInfoAdapter(
    val isInsufficientCoin: Boolean = false,
    val onEldeLinClick: (() -> Unit)? = null
) : ListAdapter<AccountInfoAdapter.AccountCoinWithInsufficientCoinUiState, DataBindingViewHolder<ItemAccountInfoBinding>>(DiffItemCallback()) {

    data class AccountCoinWithInsufficientCoinUiState(
        val accountCoinUiState: AccountCoinUiState,
        val insufficientCoin: Long?
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemAccountInfoBinding> {
        return DataBindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), AccountLayoutIds.item_account_info,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemAccountInfoBinding>,
        position: Int
    ) {
        val accountInfo = getItem(position)
        val accountCoinUiState = accountInfo.accountCoinUiState
        val insufficientCoin = accountInfo.insufficientCoin

        with(holder.binding) {
            setItem(accountCoinUiState)
            // The insufficient-coin amount goes into the binding's passId variable, and it stays
            // null when no amount has been set yet.
            setPassId(insufficientCoin)
            // This value comes from the constructor flag, so the expired state ignores the item's
            // own insufficientCoin value.
            setExpired(this@AccountInfoAdapter.isInsufficientCoin)

            actionButton.onThrottleClickedWhenAttached { onEldeLinClick?.invoke() }
        }
    }

    fun updateCoinState(accountCoinUiState: AccountCoinUiState) {
        // getItem(0) throws while the list is still empty, and runCatching turns that into a new
        // item with a null insufficient amount, so the first coin update creates the row.
        val accountInfo = runCatching {
            getItem(0).copy(accountCoinUiState = accountCoinUiState)
        }.getOrElse { AccountCoinWithInsufficientCoinUiState(accountCoinUiState, null) }

        submitNullableItem(accountInfo)
    }

    fun updateInsufficientCoin(insufficientCoin: Long) {
        val accountCoinWithInsufficientCoin = runCatching {
            getItem(0).copy(insufficientCoin = insufficientCoin)
        }.getOrElse {
            // With no existing row, the three coin values start at zero until updateCoinState
            // replaces them and keeps this insufficient amount.
            AccountCoinWithInsufficientCoinUiState(AccountCoinUiState(0L, 0L, 0L), insufficientCoin)
        }

        submitNullableItem(accountCoinWithInsufficientCoin)
    }
}
