/*
 * Runs the launch screen and then opens MainActivity, finishing the hosting activity. With no
 * ActOperation argument, a task posted to the main-thread handler opens the main screen after 800
 * ms; with one, its image is shown, show analytics are sent, and a ResendCodeTimer counts from
 * 5000 ms. onPause adds the resumed time to elapsedMillis, and a later onResume, when
 * is_first_open is false, starts a new timer for the time left. A worker that fetches activity
 * data is queued unless the last fetch was under a minute ago. Tapping the countdown ends the
 * timer through its onFinish, and tapping the banner opens its URL.
 */
package com.belvenix.app.ui.splash

import group.deny.app.analytics.enqueueUniqueWork
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import app.binding.SplashBinding
import app.framework.common.ui.reader_group.JsonWriteHelper
import app.work.util.ParcelReader
import com.android.billingclient.api.c0_2
import com.bumptech.glide.Glide
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.login.email.ResendCodeTimer
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks

/**
 * 用途： 应用启动页
 */
class SplashFragment : BaseBindingFragment<SplashBinding>(), ScreenAutoTracker {

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SplashBinding =
    SplashBinding.bind(inflater.inflate(R.layout.splash_frag, container, false))

  private val viewModel by lazy {
    ViewModelProvider(this, ChangeEmailViewModelFactory(1))[SplashViewModel::class.java]
  }

  //非空代表运营活动
  private val actLastTime by lazy { arguments?.getSerializable("SPLASH_ACT_LAST_TIME") as? Long ?: 0L }
  /**
   * Null when the argument is missing or not an ActOperation; onViewCreated uses this to choose
   * between the banner path and the plain delayed start.
   */
  private val actOperation by lazy { arguments?.getSerializable("SPLASH_ACT_DATA") as? ActOperation }

  private val handler = Handler(Looper.getMainLooper())
  /**
   * Raised to 5000 ms when a banner is shown.
   */
  private var delayMillis = 800L //默认0.8秒跳转
  private var actionUrl = ""
  private var bannerId = ""

  /**
   * Zero until the first onResume; after that, the time of the most recent resume.
   */
  private var resumeTime = 0L
  /**
   * Total time spent resumed across pauses, subtracted from delayMillis when the timer restarts.
   */
  private var elapsedMillis = 0L

  /**
   * Returns early when the activity is gone or already finishing, so after finish() a second
   * caller such as the timer and a banner tap together does nothing. An empty URL adds no
   * splash_act extra.
   */
  @Synchronized
  private fun startMain(action_url: String) {
    if (activity == null || requireActivity().isFinishing) {
      return
    }
    val intent = Intent(context, MainActivity::class.java).putExtra("first", false)
    if (action_url.isNotEmpty()) intent.putExtra("splash_act", action_url)
    startActivity(intent)
    requireActivity().finish()
  }

  /** The next screen, under the names the countdown and the posted task use. */
  fun goNext(actionUrl: String) = startMain(actionUrl)

  fun navigateNext(actionUrl: String) = startMain(actionUrl)

  private var countDownTimer: ResendCodeTimer? = null

  override fun onResume() {
    super.onResume()
    // The flag defaults to true when unset, in which case no timer is restarted here.
    val first = viewModel.repository.coreStore.cacheStore.getBoolean(
      "is_first_open", true
    )
    if (!first) {
      // The first resume only records the time, because onViewCreated has already started any
      // countdown.
      if (resumeTime == 0L) {
        resumeTime = System.currentTimeMillis()
      } else {
        resumeTime = System.currentTimeMillis()
        // Example: 5000 ms delay and 1200 ms run before the pause give a new 3800 ms timer.
        val duration = delayMillis - elapsedMillis
        countDownTimer = ResendCodeTimer(this@SplashFragment, duration)
        countDownTimer?.start()
      }
    }
  }

  override fun onPause() {
    super.onPause()
    countDownTimer?.cancel()
    // Adds the time since the last resume to the running total.
    elapsedMillis += (System.currentTimeMillis() - resumeTime)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the pending startMain task so it does not fire once the view is gone.
    handler.removeCallbacksAndMessages(null)
    countDownTimer?.cancel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ToastUtils.hideSystemUi(view)

    if (actOperation != null) {
      actOperation?.let {
        actionUrl = it.url
        bannerId = "${it.id}"
        delayMillis = 5000L

        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val realSize = Point().apply { display.getRealSize(this) }
        val screenWidth = realSize.x

        val windowManagern = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayn = windowManagern.defaultDisplay
        val realSizen = Point().apply { displayn.getRealSize(this) }
        // Height left after a 16:9 image at full width; with a real size of 1080 x 2400, 1080 * 16
        // / 9 = 1920 in integer math, leaving 480.
        val deviceHeight = (realSizen.y - screenWidth * 16 / 9).toFloat()

        // The text and the logo each show only when the leftover strip is taller than their own
        // threshold.
        val hasText = deviceHeight > c0_2.d(46.0f)
        val hasLogo = deviceHeight > c0_2.d(118.0f)
        Glide.with(binding.splashActive).load(it.image).into(binding.splashActive)

        // The banner id and URL are written to the event twice: through the helper call and again
        // with put.
        SensorsAnalytics.track("splash_show", JsonWriteHelper.createEmptyJsonObject(actionUrl,
            "uri",
            bannerId,
            "bannerId").apply {
          put("banner_id", bannerId)
          put("action_uri", actionUrl)
        })

        binding.apply {
          activeView.isVisible = true
          logoText.isVisible = hasText
          logoImage.isVisible = hasLogo
          logoTv.isVisible = false
        }

        // elapsedMillis is still 0 on first creation, so the timer runs the full 5000 ms.
        val duration = delayMillis - elapsedMillis
        countDownTimer = ResendCodeTimer(this@SplashFragment, duration)
        countDownTimer?.start()
      }
    } else {
      // actionUrl is empty on this path, so MainActivity gets no splash_act extra.
      handler.postDelayed({ startMain(actionUrl) }, delayMillis)
    }

    //运营活动请求,判断上次请求时间
    if (System.currentTimeMillis() - actLastTime > 60 * 1000)
      // Queued when more than 60 000 ms have passed since actLastTime; when actLastTime is 0 the
      // check passes. REPLACE replaces any pending work under the same name.
      JsonWriteHelper.enqueueUniqueWork("SplashActWorker", null, ParcelReader.workManager, "SplashActWorker", ExistingWorkPolicy.REPLACE)

    // Cancels the timer, then calls its onFinish directly instead of waiting; with no timer, the
    // tap does nothing.
    val countdown = binding.countdown.clicks().subscribe {
      countDownTimer?.cancel()
      countDownTimer?.onFinish()
    }
    val active = binding.splashActive.clicks().subscribe {
      // Taps on the banner are ignored while no activity URL is set.
      if (actionUrl.isNotEmpty()) {
        countDownTimer?.cancel()
        startMain(actionUrl)

        SensorsAnalytics.track("splash_click", JsonWriteHelper.createEmptyJsonObject(actionUrl,
            "uri",
            bannerId,
            "bannerId").apply {
          put("banner_id", bannerId)
          put("action_uri", actionUrl)
        })
      }
    }
    this.disposables.addAll(countdown, active)
  }

  override fun getScreenUrl() = "splash"
  override fun getTrackProperties(): JSONObject =
    JsonWriteHelper.createJsonObject("\$title",
        "splash")
}
