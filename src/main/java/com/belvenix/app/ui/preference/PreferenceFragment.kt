/*
 * Shows a two-way section choice with a confirm button, wiring each control to a
 * PreferenceClickListener that writes back into section and calls updateSectionButtons. When the
 * view is created, the fragment clears the preference guide flag and loads the saved section from
 * the system repository cache. It also sets toolbar and tips visibility from the source argument.
 */
package com.belvenix.app.ui.preference

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.PreferenceBinding
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.library.BackPressedCallback
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection

class PreferenceFragment : Fragment() {

    private val source by lazy {
        // getInt gives 0 for a missing key and null arguments also fall back to 0, so only an
        // explicit source of 1 switches the layout.
        arguments?.getInt("source") ?: 0
    }

    /**
     * A value of 1 selects girlButton, and any other value selects boyButton.
     */
    var section = 1

    // Shared with the hosting activity.
    internal val viewModel by lazy {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory(17))[PreferenceViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With this fragment as lifecycle owner, the back callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, 2))
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView, so updateSectionButtons
     * and the listeners must run inside that window.
     */
    private var binding: PreferenceBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = PreferenceBinding.bind(inflater.inflate(R.layout.fragment_preference, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view.
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.userRepository.coreStore.cacheStore.putBoolean("show_preference_guide",false)
        // This overrides the field default with the value the confirm path stored under
        // gender_section.
        section = Injection.systemRepository().coreStore.cacheStore.getInt(1, "gender_section")

        // Source 0 keeps the toolbar's space but hides it (INVISIBLE) and shows the tips, while
        // source 1 shows the toolbar and removes the tips entirely.
        binding!!.toolbar.visibility = if (source == 0) View.INVISIBLE else View.VISIBLE
        binding!!.fragmentPreferenceTips.visibility = if (source == 0) View.VISIBLE else View.GONE
        updateSectionButtons()

        binding!!.toolbar.setNavigationOnClickListener(PreferenceClickListener(this, 0))
        binding!!.girlButton.setOnClickListener(PreferenceClickListener(this, 1))
        binding!!.boyButton.setOnClickListener(PreferenceClickListener(this, 2))
        // Action 3 reaches the listener's confirm branch.
        binding!!.confirmButton.setOnClickListener(PreferenceClickListener(this, 3))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun updateSectionButtons() {
        binding!!.girlButton.isSelected = section == 1
        // Exactly one button ends up selected; for example, section 2 selects boyButton, and so
        // would 0.
        binding!!.boyButton.isSelected = section != 1
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
