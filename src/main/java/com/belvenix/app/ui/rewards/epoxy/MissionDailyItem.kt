/*
 * Renders one daily mission row from a BenefitItem. The generated model sets daily, the listener
 * and the first-item flag, then afterPropsSet calls bind. bind fills the name and reward text,
 * then picks the button look from the task type and status code. The layout is inflated and
 * attached the first time binding is read, and button clicks go to an ItemClickDispatcher built
 * with this view and a fixed action id.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.MissionDailyBinding
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import dmw.mangacat.app.R
import app.model.BenefitItem

class MissionDailyItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val VIEW_TYPE = 0
    }

    lateinit var daily: BenefitItem

    var dailyListener: ((daily: BenefitItem) -> Unit)? = null

    /**
     * When true, bind hides the top divider, so the first row has no line above it.
     */
    var firstItem = false

    // The setters and the after-props hook under the names the generated model calls (the JVM
    // names differ from the properties' own setters).
    @JvmName("setDailyClickListener")
    fun setDailyListener(listener: ((daily: BenefitItem) -> Unit)?) {
        dailyListener = listener
    }

    @JvmName("setIsFirstItem")
    fun setFirstItem(first: Boolean) {
        firstItem = first
    }

    /**
     * bind reads the lateinit daily, so this must only run after daily has been assigned, or it
     * throws.
     */
    fun afterPropsSet() = bind()

    private val binding: MissionDailyBinding by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_mission_daily_layout, this, false)
        addView(view)
        MissionDailyBinding.bind(view)
    }

    fun bind() {
        binding.name.text = daily.taskName



        // Enabled items add a finish count: rewardValue 10, unit coins, taskFinishNum 1 and
        // taskReuseNum 3 give "+10 coins (1/3)". Otherwise the text is just "+10 coins".
        if (daily.enabled) {
            binding.missionDailyDesc.text =
                "+" + daily.rewardValue + " " + daily.unit + " (" + daily.taskFinishNum + "/" + daily.taskReuseNum + ")"

        } else {
            binding.missionDailyDesc.text = "+" + daily.rewardValue + " " + daily.unit

        }

        // 控制分割线的显示
        binding.topLine.visibility = if(!firstItem) View.VISIBLE else View.GONE

        // These are reset on every bind because only some branches below change them, and a reused
        // view would otherwise keep the last row's state.
        binding.dailyButton.isEnabled = true
        binding.missionDailyDesc.visibility = View.VISIBLE
        /*跳转任务*/
        if (daily.taskType == 1008) {
            binding.missionDailyDesc.visibility = View.GONE
            binding.buttonImage.visibility = View.GONE
            binding.dailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
            binding.buttonText.setText(R.string.mission_daily_go)
            binding.progress.visibility = View.GONE
            binding.dailyButton.visibility = View.VISIBLE
            binding.buttonText.visibility = View.VISIBLE
            binding.buttonText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else if (daily.statusCode == "already_received") {
            binding.dailyButton.isEnabled = false
            //进度条
            binding.progress.visibility = View.GONE
            binding.dailyButton.visibility = View.VISIBLE
            binding.dailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
            binding.buttonText.visibility = View.GONE
            binding.buttonImage.visibility = View.VISIBLE
        } else if (daily.statusCode == "hang_in_the_air") {
            //进度条
            if (daily.max > 0) {
                binding.progress.visibility = View.VISIBLE
                binding.progress.max = daily.max
                binding.progress.progress = daily.progress
                binding.name.text = daily.taskName + " (" + daily.progress + "/" + daily.max + ")"
            } else {
                binding.progress.visibility = View.GONE
            }
            binding.dailyButton.visibility = View.VISIBLE
            binding.dailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
            binding.buttonText.visibility = View.VISIBLE
            binding.buttonImage.visibility = View.GONE
            binding.buttonText.setText(R.string.mission_daily_go)
            binding.buttonText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

        } else if (daily.statusCode == "receive") {
            //进度条
            binding.progress.visibility = View.GONE
            binding.dailyButton.visibility = View.VISIBLE
            binding.dailyButton.setBackgroundResource(R.drawable.button_mission_daily_claim)
            binding.buttonText.visibility = View.VISIBLE
            binding.buttonText.setText(R.string.mission_daily_claim)
            binding.buttonImage.visibility = View.GONE
            binding.buttonText.setTextColor(Color.parseColor("#FFFFFF"))
        }

        binding.dailyButton.setOnClickListener(
            ItemClickDispatcher(
                this,
                22
            )
        )
    }
}
