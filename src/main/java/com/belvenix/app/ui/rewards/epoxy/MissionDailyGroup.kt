/*
 * Shows a titled vertical list of Epoxy models inside a frame. The binding inflates and attaches
 * the layout on first access, and init hands the list a vertical layout manager and the inner
 * controller. refresh then copies the title and models into the views, so callers must set the
 * lateinit title and the models list first.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DailyCardBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import dmw.mangacat.app.R
import app.model.BenefitItem

class MissionDailyGroup(context: Context) : FrameLayout(context, null, 0) {
    lateinit var title: String
    var dailyListener: ((daily: BenefitItem) -> Unit)? = null

    private val binding: DailyCardBinding by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, this, false)
        addView(view)
        DailyCardBinding.bind(view)
    }

    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null
        override fun buildModels() {
            // The non-null assertion assumes builds are only requested through setModels, which
            // stores the list before asking for a build.
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    var models: List<EpoxyModel<*>> = emptyList()

    init {
        binding.dailyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.dailyList.setController(controller)
    }

    fun refresh() {
        binding.title.text = title
        controller.setModels(models)
    }
}
