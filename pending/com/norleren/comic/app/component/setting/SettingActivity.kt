/*
 * Drives the settings screen: on creation it sets up the toolbar, starts one-off size measurements
 * of the files directory and an image cache folder, and wires each clickable row to its own
 * handler object through throttled, lifecycle-bound click streams. It also subscribes to three
 * view model streams (update check, book cache, image cache), whose results reach the views
 * through consumer objects on the main thread. Switch states are read from the "option_setting"
 * preferences on every resume, after their listeners were attached in onCreate, and a granted
 * permission result replays a click on the update row.
 */
package com.norleren.comic.app.component.setting

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import com.norleren.comic.presentation.component.system.SettingViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.autoDisposable

import com.zalratec.comic.app.component.setting.AboutClickListener
import com.zalratec.comic.app.component.setting.AutoSensitiveClickListener
import com.zalratec.comic.app.component.setting.AutoSubscribeClickListener
import com.zalratec.comic.app.component.setting.BookCacheSizeConsumer
import com.zalratec.comic.app.component.setting.ClearBookCacheClickListener
import com.zalratec.comic.app.component.setting.ClearImageCacheListener
import com.zalratec.comic.app.component.setting.ErrorHandler
import com.zalratec.comic.app.component.setting.ExperimentCheckedListener
import com.zalratec.comic.app.component.setting.FlipAnimationClickListener
import com.zalratec.comic.app.component.setting.ImageCacheSizeConsumer
import com.zalratec.comic.app.component.setting.ReceivePushCheckedListener
import com.zalratec.comic.app.component.setting.UpdateClickListener
import com.zalratec.comic.app.component.setting.UpdateClickSubscriber
import com.zalratec.comic.app.component.setting.UpdateErrorHandler
import com.zalratec.comic.app.component.setting.UpdateMapper
import com.zalratec.comic.app.component.setting.UpdateResultConsumer
import com.zalratec.comic.app.component.setting.UpdateSuccessHandler
import com.zalratec.comic.di.AppFlags
import com.zalratec.comic.presentation.component.system.BookCacheMeasurer
import com.zalratec.comic.presentation.component.system.CacheDirMeasurer
import com.zalratec.comic.presentation.component.system.CacheSizeCallable
import com.zalratec.comic.presentation.component.system.CacheSizeFormatter
import com.zalratec.comic.presentation.component.system.FileSizeFormatter
import com.zalratec.comic.presentation.component.system.ImageCacheMeasurer

import dmw.mangacat.app.BuildConfig
import dmw.mangacat.app.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File
import java.util.concurrent.TimeUnit

import kotterknife.bindView

import lib.app.base.ext.util.CommonUtils

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class SettingActivity : BaseActivity() {

  companion object

  /**
   * The container extends the parent one and adds the view model module; being lazy, it is built
   * only when mViewModel is first resolved.
   */
  override val kodein: Kodein = Kodein.lazy {
    extend(parentKodein)
    import(AppFlags.viewModelModule)
  }
  val mViewModel: SettingViewModel by instance()

  val mPreferences: SharedPreferences by lazy { getSharedPreferences("option_setting", Context.MODE_PRIVATE) }

  override val layoutId = R.layout.setting_act

  val mToolbar: Toolbar by bindView(R.id.toolbar)
  val mAbout: View by bindView(R.id.setting_about)
  val mAutoSubscribe: View by bindView(R.id.setting_subscribe)
  val mFlipAnimation: View by bindView(R.id.setting_flip_animation)

  /**
   * Kotterknife looks views up lazily on first access, so none of these fields can be read before
   * the content view is set.
   */
  val mFlipValue: TextView by bindView(R.id.setting_flip_value)
  val mClearImageCache: View by bindView(R.id.setting_clear_image_cache)
  val mClearBookCahce: View by bindView(R.id.setting_clear_book_cache)
  val mUpdate: View by bindView(R.id.setting_update)
  val mReceivePush: SwitchCompat by bindView(R.id.setting_receive_push)
  val mCheckUpdateProgress: ProgressBar by bindView(R.id.setting_check_update_progress)
  val mImageCacheSize: TextView by bindView(R.id.setting_image_cache_size)
  val mBookCacheSize: TextView by bindView(R.id.setting_book_cache_size)
  val mExperimentReader: SwitchCompat by bindView(R.id.setting_experiment_reader)
  val mAutoSensitive: View by bindView(R.id.setting_sensitive)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mToolbar.title = getString(R.string.setting_toolbar_title)
    // The back icon is set only when the build's application id equals this fixed value; the
    // home-as-up flag below is enabled for every build.
    if(BuildConfig.APPLICATION_ID == "dmw.mangacat.app") {
      mToolbar.setNavigationIcon(R.drawable.ic_back)
    }
    // 设置顶部工具栏
    setSupportActionBar(mToolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    //  书源缓存
    mViewModel.run {
      val dir = filesDir
      if (dir != null) {
        // With no subscribeOn, fromCallable runs the callable on the subscribing thread, here the
        // main thread, when subscribe is called.
        Observable.fromCallable(CacheSizeCallable(dir))
          .map(CacheSizeFormatter)
          .autoDisposable(this)
          .subscribe(BookCacheMeasurer(this), Consumer<Throwable> { it.printStackTrace() })
      }
    }
    // 图片缓存
    mViewModel.run {
      var imageCacheDir: File? = null
      if (cacheDir != null) {
        val dir = File(cacheDir, "image-cahche")
        // Because && binds tighter than ||, the folder is accepted if mkdirs just created it, or
        // if it already exists as a directory; a plain file at that path leaves imageCacheDir null
        // and skips the measurement.
        if (dir.mkdirs() || dir.exists() && dir.isDirectory) {
          imageCacheDir = dir
        }
      }
      if (imageCacheDir != null) {
        // 计算图片缓存大小（结果未使用）
        ">>>>>>>>>>>>>>>cacheDir.measure()>>${CommonUtils.measure(imageCacheDir)}"
        Observable.fromCallable(CacheDirMeasurer(imageCacheDir))
          .map(FileSizeFormatter)
          .autoDisposable(this)
          .subscribe(ImageCacheMeasurer(this), Consumer<Throwable> { it.printStackTrace() })
      }
    }
    // throttleFirst passes the first tap and drops any others for 400 ms; taps at 0, 150 and 450
    // ms yield two clicks, at 0 and 450. The same window guards every row below.
    mUpdate.clicks()
      .throttleFirst(400L, TimeUnit.MILLISECONDS)
      .doOnNext(UpdateClickListener(this))
      .autoDisposable(fromLifeCycle())
      .subscribe(UpdateClickSubscriber(this))

    mAutoSubscribe.clicks()
      .throttleFirst(400L, TimeUnit.MILLISECONDS)
      .autoDisposable(fromLifeCycle())
      .subscribe(AutoSubscribeClickListener(this))
mAutoSensitive.clicks()
      .throttleFirst(400L, TimeUnit.MILLISECONDS)
      .autoDisposable(fromLifeCycle())
      .subscribe(AutoSensitiveClickListener(this))

    mFlipAnimation.clicks()
      .throttleFirst(400L, TimeUnit.MILLISECONDS)
      .autoDisposable(fromLifeCycle())
      .subscribe(FlipAnimationClickListener(this))

    mAbout.clicks()
      .throttleFirst(400L, TimeUnit.MILLISECONDS)
      .autoDisposable(fromLifeCycle())
      .subscribe(AboutClickListener(this))

    mClearImageCache.clicks()
      .throttleFirst(400L, TimeUnit.MILLISECONDS)
      .autoDisposable(fromLifeCycle())
      .subscribe(ClearImageCacheListener(this))

    mClearBookCahce.clicks()
      .throttleFirst(400L, TimeUnit.MILLISECONDS)
      .autoDisposable(fromLifeCycle())
      .subscribe(ClearBookCacheClickListener(this))

    // 检查更新
    mViewModel.updateObserver()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(UpdateResultConsumer(this))
      .filter(UpdateErrorHandler(this))
      .map(UpdateMapper)
      .autoDisposable(fromLifeCycle())
      .subscribe(UpdateSuccessHandler(this), ErrorHandler)
    // 书籍缓存大小
    mViewModel.bookCache()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(BookCacheSizeConsumer(this))
      .autoDisposable(fromLifeCycle())
      .subscribe()
    // 刷新图片信息
    mViewModel.imageCache()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ImageCacheSizeConsumer(this))
      .autoDisposable(fromLifeCycle())
      .subscribe()

// The listeners are attached before onResume assigns isChecked, so they fire whenever the stored
// value differs from the switch's current state.
mReceivePush.setOnCheckedChangeListener(ReceivePushCheckedListener(this))

    mExperimentReader.setOnCheckedChangeListener(ExperimentCheckedListener(this))
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only the first grant result is checked and requestCode is ignored; an empty array, as when
    // the request is cancelled, shows the toast.
    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // performClick feeds the update row's click stream, so the update flow runs again through
      // the same throttle and listener.
      mUpdate.performClick()
    } else {
      CommonUtils.showToast(applicationContext, getString(R.string.setting_storage_permission_request))
    }
  }

  override fun onResume() {
    super.onResume()
    // Read on every resume, so a value changed elsewhere shows on return; a missing key defaults
    // to enabled.
    mReceivePush.isChecked = mPreferences.getBoolean("receive_push", true)
    if (mPreferences.getBoolean("show_experiment_options", false)) {
      (mExperimentReader.parent as ViewGroup).visibility = View.VISIBLE
      mExperimentReader.isChecked = mPreferences.getBoolean("enable_experiment_reader", false)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // After navigating back, super is still called, and its result is returned for every item.
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }
}
