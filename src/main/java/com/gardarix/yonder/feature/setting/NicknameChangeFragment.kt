/*
 * Changes the nickname in two steps on one button: while the button state is not Submit, a tap
 * validates the trimmed input, and once it is Submit a tap saves that input. The view model is
 * built by a provider factory from the injected factory and the starting nickname. Text, focus and
 * editor-action listeners all receive the fragment itself. Two collectors, live while STARTED,
 * render the button state and the input state, and a successful nickname result closes the screen.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.settings.databinding.FragmentNicknameChangeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.state.NicknameState

/**
 * Nickname change: the typed nickname is checked first, then saved; the current nickname comes
 * in the "nickname" argument.
 */
@AndroidEntryPoint
class NicknameChangeFragment : NicknameChangeFragmentBase(SettingLayoutIds.fragment_nickname_change) {
    @Inject
    lateinit var nicknameChangeViewModelFactory: NicknameChangeViewModel.NicknameChangeViewModelFactory

    /**
     * The explicit JVM getter name keeps the delegated property's generated getter from clashing
     * with the public getViewModel function below.
     */
    @get:JvmName("nicknameChangeViewModel")
    private val viewModel: NicknameChangeViewModel by viewModels {
        // A missing "nickname" argument becomes an empty string through orEmpty. requireArguments
        // still throws if the fragment has no arguments bundle at all.
        NicknameChangeViewModelProviderFactory(
            nicknameChangeViewModelFactory,
            requireArguments().getString("nickname").orEmpty(),
        )
    }

    /**
     * The binding is held only between onViewCreated and onDestroyView, so the fragment never
     * keeps a destroyed view alive.
     */
    private var binding: FragmentNicknameChangeBinding? = null

    /**
     * Throws NullPointerException when called before onViewCreated or after onDestroyView.
     */
    fun getBinding(): FragmentNicknameChangeBinding = binding!!

    fun getViewModel(): NicknameChangeViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<FragmentNicknameChangeBinding>(view)!!
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        binding.inputView.addTextChangedListener(NicknameTextWatcher(this))
        binding.inputView.onFocusChangeListener = NicknameFocusChangeListener(this)
        binding.inputView.setOnEditorActionListener(NicknameEditorActionListener(this))
        binding.submitButton.setOnClickListener {
            // Surrounding spaces are dropped before either step, so "  abc " is checked and saved
            // as "abc"; a null text becomes "".
            val nickname = binding.inputView.text?.toString().orEmpty().trim()
            // The label tells the step: the check label validates, the save label saves.
            if (viewModel.buttonStateFlow.value is ui.state.ButtonState.Submit) {
                viewModel.changeNickname(nickname)
            } else {
                viewModel.validateNickname(nickname)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The button collector runs in its own child coroutine beside the nickname
                // collector, and both are cancelled together when the view stops.
                launch { viewModel.buttonStateFlow.collect { binding.setButtonState(it) } }
                viewModel.nicknameStateFlow.collect { state ->
                    binding.setInputState(state)
                    if (state is NicknameState.NicknameResult.Success) {
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field after super ends the window in which getBinding works.
        binding = null
    }
}
