/*
 * Runs the coin shop. onViewCreated binds one ConcatAdapter to the list and starts collectors that
 * live while the view is started: UI state, loading, purchase events and results, and retry
 * events. It then asks for the shop packages. A tier click builds pipe data from the tier and the
 * current balance and hands it to the view model; startPipeline and retryPipeline run the injected
 * use cases on that data. Returning from login reloads both the coins and the packages.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.databinding.EldeLinBinding
import app.eldelin.CoinPurchasePipeData
import com.gardarix.yonder.domain.model.DataResult
import app.eldelin.CoinTier
import app.eldelin.SpecialCoinTier
import com.gardarix.yonder.domain.usecase.account.eldelin.StartEldeLinPipelineUseCase
import com.gardarix.yonder.domain.usecase.account.eldelin.StartEldeLinRetryPipelineUseCase
import com.gardarix.yonder.feature.account.AccountInfoAdapter
import com.gardarix.yonder.feature.account.AccountLayoutIds
import com.gardarix.yonder.feature.account.AccountViewModel
import com.gardarix.yonder.feature.common.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gardarix.yonder.navigation.StarterProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.adapter.binding.CoinTierAdapter
import ui.adapter.binding.InformationBulletAdapter
import ui.adapter.binding.SpecialCoinTierAdapter

/**
 * Coin shop: the balance on top, the special tier and the coin tiers below it. A tier click runs
 * the purchase pipeline (reserve, Play billing through the LINE billing client, complete); the
 * screen asks for login first when the user is a guest.
 */
@AndroidEntryPoint
class EldeLinFragment : EldeLinHiltFragment(AccountLayoutIds.fragment_coin_shop) {
    /**
     * Hilt fills these three fields during attach, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: StarterProvider

    @Inject
    lateinit var startCoinPurchasePipelineUseCase: StartEldeLinPipelineUseCase

    @Inject
    lateinit var resumeCoinPurchasePipelineUseCase: StartEldeLinRetryPipelineUseCase

    val activityNavigation: StarterProvider
        get() = navigator

    val eldeLinViewModel: EldeLinViewModel by viewModels()

    /**
     * Shared with the activity, so the balance refreshed here is the one other screens of that
     * activity read.
     */
    val accountViewModel: AccountViewModel by activityViewModels()

    val eventLogViewModel: EldeLinEventLogViewModel by viewModels()

    /**
     * Valid only after onViewCreated has set it.
     */
    lateinit var binding: EldeLinBinding

    /** Set once the login screen was opened for a guest, so it is opened only once. */
    var loginRequested = false

    /** Set when the login screen came back without a login; the shop then closes. */
    var logoutRequested = false

    val coinAdapter = AccountInfoAdapter(isInsufficientCoin = true)

    val specialCoinTierAdapter = SpecialCoinTierAdapter(SpecialCoinTierClickFunction(this))

    val coinTierAdapter = CoinTierAdapter { coinTier -> onClickCoinTier(coinTier) }

    /** The shop's notices, shown as bulleted lines below the tiers. */
    val loadingAdapter = InformationBulletAdapter()

    /**
     * The adapter order is the screen order: balance, special tier, tiers, notices.
     */
    val concatAdapter = ConcatAdapter(coinAdapter, specialCoinTierAdapter, coinTierAdapter, loadingAdapter)

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. Any
     * result other than RESULT_OK sets logoutRequested; in every case the coins and packages are
     * reloaded.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                logoutRequested = true
            }
            accountViewModel.refreshUserCoin()
            eldeLinViewModel.fetchEldeLinPackage()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)!!
        // Lets data-bound values in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = concatAdapter
        setOnRetryClickListener()
        setOnDeviceCoinsRetryClickListener()

        viewLifecycleOwner.lifecycleScope.launch {
            LaunchRepeatOuterBlock(this@EldeLinFragment, Lifecycle.State.STARTED, this@EldeLinFragment).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors stop when the view falls below STARTED and restart when it is started
            // again, so events are not handled while the screen is in the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { eldeLinViewModel.uiState.collect(EldeLinStateCollector(this@EldeLinFragment)) }
                launch { collectIsLoading(this@EldeLinFragment) }
                launch { collectPurchaseEvents() }
                launch { eldeLinViewModel.resultSharedFlow.collect { collectPurchaseResult(this@EldeLinFragment, it) } }
                // The launches above do not block, so this block suspends here in the retry
                // collector alongside them.
                collectRetryEvents()
            }
        }
        // Called once per view creation, outside the repeat block, so going to the background and
        // back does not reload the packages.
        eldeLinViewModel.fetchEldeLinPackage()
    }

    fun bindLoading(isLoading: Boolean) {
        // GONE also frees the indicator's space in the layout.
        binding.progressIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun finishIfNoBackStack() {
        // popBackStack returns false when nothing is left to pop; the whole activity then closes.
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    fun onClickCoinTier(coinTier: CoinTier) {
        // A missing total counts as a balance of zero.
        val coinBalance = accountViewModel.accountInfo.value.totalCount ?: 0L
        // The third argument is the issue count plus the bonus count; for example, 100 issued and
        // 10 bonus give 110. The balance and any pending purchase id follow it.
        eldeLinViewModel.startPurchase(
            CoinPurchasePipeData(
                coinTier,
                false,
                coinTier.issueCount + coinTier.bonusCount,
                coinBalance,
                eldeLinViewModel.pendingPurchaseId,
                null,
                true,
                null,
            ),
        )
    }

    /**
     * Invokes the injected use case as a function and narrows its result to the pipe data type
     * with an unchecked cast.
     */
    suspend fun startPipeline(purchase: CoinPurchasePipeData): DataResult<CoinPurchasePipeData> =
        startCoinPurchasePipelineUseCase(purchase) as DataResult<CoinPurchasePipeData>

    /**
     * The same as startPipeline, with the retry use case.
     */
    suspend fun retryPipeline(purchase: CoinPurchasePipeData): DataResult<CoinPurchasePipeData> =
        resumeCoinPurchasePipelineUseCase(purchase) as DataResult<CoinPurchasePipeData>

    /**
     * Shows the shop's common error text; with a null listener, OK just closes the dialog.
     */
    fun showCommonErrorDialogs(error: Throwable) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(StringResources.eldelin_error_common)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
