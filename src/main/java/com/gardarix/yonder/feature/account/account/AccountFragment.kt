/*
 * Builds the account screen as one RecyclerView that stacks three adapters in order: account info,
 * a menu and a help button. A menu click looks up the navigation action at the same index in a
 * typed-array resource and navigates with it. For three known actions it also logs a named
 * analytics event. Account info comes from a view model scoped to the activity, collected only
 * while the view is at least STARTED.
 */
package com.gardarix.yonder.feature.account.account

import account.ui.AccountMenuAdapter
import account.ui.HelpButtonAdapter
import account.ui.HelpButtonItemDecoration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.account.AccountInfoAdapter
import com.gardarix.yonder.feature.account.AccountViewModel
import com.gardarix.yonder.feature.account.R
import com.gardarix.yonder.feature.account.databinding.FragmentAccountBinding
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.R.array as commonArrayR
import com.gardarix.yonder.feature.common.R.string as commonStringR
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.showConfirmDialog
import com.gardarix.yonder.navigation.ActivityStarter
import com.gardarix.yonder.navigation.StarterProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AccountFragment : AccountHiltFragment(R.layout.fragment_account) {

    @Inject
    lateinit var activityNavigation: StarterProvider

    /**
     * Assigned in onViewCreated before the recycler setup below reads it.
     */
    private var binding: FragmentAccountBinding by autoCleared()

    /**
     * Scoped to the host activity, so other fragments in the same activity get the same instance.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    /**
     * Created eagerly when the fragment is constructed. Its click handler reads context only at
     * click time, so if the fragment is detached, context is null and both the dialog and the log
     * are skipped.
     */
    private val accountInfoAdapter =
        AccountInfoAdapter(true, onEldeLinClick = {
            context?.showConfirmDialog(getString(commonStringR.unable_eldelin))

            context?.run {
                logSimpleEvent(eventName = "my_eldelin_click")
            }
        })

    /**
     * Lazy because resources need an attached fragment. It is first touched in onViewCreated. Menu
     * labels come from account_info_menu_items and click positions index navigation_menu, so the
     * two arrays must match in length and order.
     */
    private val accountMenuAdapter by lazy {
        AccountMenuAdapter(
            onItemClick = { position ->
                val loForwardIds = resources.obtainTypedArray(R.array.navigation_menu)
                    .run {
                        val length = length()
                        ArrayList<Int>(length).apply {
                            for (i in 0 until length) {
                                add(getResourceId(i, 0))
                            }
                        }.also {
                            // The TypedArray is released after its ids are copied, and also hands
                            // back the ArrayList as the result of run.
                            recycle()
                        }
                    }

                findNavController().navigate(loForwardIds[position])

                // Log event
                val clickEventName = when (loForwardIds[position]) {
                    R.id.action_navigation_account_to_navigation_coin_details -> {
                        "my_coindetail_click"
                    }

                    R.id.action_navigation_account_to_navigation_purchase_details -> {
                        "my_purchasedetail_click"
                    }

                    R.id.action_navigation_account_to_navigation_pass_details -> {
                        "my_pelsatro_detail_click"
                    }

                    else -> null
                }

                clickEventName?.let { name ->
                    context?.run {
                        logEvent {
                            event {
                                setName { name }
                            }
                            addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
                        }
                    }
                }
            }, menuItems = resources
                .getStringArray(commonArrayR.account_info_menu_items)
                .toList(),
        )
    }

    /**
     * Lazy like the menu adapter. The injected provider is cast to ActivityStarter to open the
     * help URL in a web view.
     */
    private val helpButtonAdapter by lazy {
        HelpButtonAdapter(
            onButtonClick = {
                with(activityNavigation as ActivityStarter) {
                    openWebView(getString(commonStringR.url_zendesk_help))
                }
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAccountBinding.bind(view)

        binding.accountMenuRecyclerView.run {
            // The order of adapters here is the order the sections appear on screen.
            adapter = ConcatAdapter(
                accountInfoAdapter,
                accountMenuAdapter,
                helpButtonAdapter,
            )
            // With no item animator, coin state updates redraw rows without change animations.
            itemAnimator = null
            scrollToPosition(0)
            addItemDecoration(HelpButtonItemDecoration())
        }
        viewLifecycleOwner.run {
            lifecycleScope.launch {
                // Collection starts each time the view reaches STARTED and is cancelled when it
                // falls below. collectLatest drops an unfinished update when a newer state
                // arrives.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.accountInfo.collectLatest { coinState ->
                        accountInfoAdapter.updateCoinState(coinState)
                    }
                }
            }
        }
    }
}
