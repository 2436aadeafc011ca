package com.belvenix.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AboutBinding
import com.belvenix.app.BaseBindingFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class AboutFragment : BaseBindingFragment<AboutBinding>() {
	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AboutBinding {
		return AboutBinding.inflate(inflater, container, false)
	}
	/**
	 * Each position must match a branch in AboutFragmentClickListener; 3 falls to its
	 * mail-and-copy else branch.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Version text is a fixed literal, not read from package info, so it needs updating by
		// hand.
		binding.aboutVersion.text = "Ver 3.2.0 build 12176f7108"
		// Top bar
		binding.toolbar.setNavigationOnClickListener(
			AboutFragmentClickListener(
				fragment = this,
				position = 0
			)
		)
		// terms service
		binding.aboutTerms.setOnClickListener(
			AboutFragmentClickListener(
				fragment = this,
				position = 1
			)
		)
		// privacy
		binding.aboutPrivacy.setOnClickListener(
			AboutFragmentClickListener(
				fragment = this,
				position = 2
			)
		)
		// Copyright
		binding.copyright.setOnClickListener(
			AboutFragmentClickListener(
				fragment = this,
				position = 3
			)
		)
	}
}
