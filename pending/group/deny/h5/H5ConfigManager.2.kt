package group.deny.h5

import group.deny.ad.core.AdsRepository
import he.H5Config
import he.H5PageConfig
import if_.n_2
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.n0_2
import io.reactivex.internal.operators.observable.q_2
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.f
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import lf.c_2
import rf.e_2

/**
 * h5广告配置管理
 */
object H5ConfigManager {

    private var configSubscriber: LambdaSubscriber? = null

    private val showSubject: f<Any> = f.create()
    private var configObserver: LambdaObserver? = null

    private var hideObserver: LambdaObserver? = null

    // 订阅管理
    private val disposables = io.reactivex.disposables.a_2()

    lateinit var repo: AdsRepository

    var configInfo: H5Config? = null

    init {
        q_2(showSubject) { pickNextConfig() }.e()
    }

    // 首次调用记录初始化时间; 有效期已过时重置轮播位置和展示次数并返回false
    fun isConfigValid(): Boolean {
        val lastInitTime = repo.dataSource.mmkv.getLong("h5_config_init_time")
        // A stored value of 0 means no start time has been recorded, so this call starts the
        // window and reports it as valid.
        if (lastInitTime == 0L) {
            repo.dataSource.mmkv.putLong("h5_config_init_time", System.currentTimeMillis())
            return true
        }
        val config = configInfo
        // The window is resetInterval seconds from the stored start time: with resetInterval 3600
        // and a start of T, the config stays valid until T + 3,600,000 ms. A null configInfo also
        // counts as expired.
        val valid = !(config == null || config.resetInterval * 1000L + lastInitTime < System.currentTimeMillis())
        if (!valid) {
            rotationIndex = 0
            repo.dataSource.mmkv.putLong("h5_config_init_time", System.currentTimeMillis())
            resetConfigShowNum()
        }
        return valid
    }

    private fun resetConfigShowNum() {
        MainScope().launch {
            for (index in configs.indices) {
                val config = configs[index]
                configs[index] = config.copy(showNum = config.totalShowNum)
            }
        }
    }

    private fun decrementConfigShowNum(id: Int) {
        MainScope().launch {
            val index = configs.indexOfFirst { it.id == id }
            if (index >= 0) {
                val config = configs[index]
                configs[index] = config.copy(showNum = config.showNum - 1)
            }
        }
    }

    /**
     * 旋转获取下一个配置(设置后自动扣减剩余展示次数)
     * 随机最小展示时间到最大时间范围内
     */
    private var rotationIndex = 0
    private val configs = arrayListOf<H5PageConfig>()
    private var currentConfig: H5PageConfig? = null
    private var hideDelay = 0

    fun pickNextConfig(): H5PageConfig? {

        var resultConfig: H5PageConfig? = null

        if (!isConfigValid()) {
            // The counts are reset here as well as in isConfigValid, where the reset is launched
            // asynchronously.
            configs.map { it.copy(showNum = it.totalShowNum) }
                    .apply {
                        configs.clear()
                        configs.addAll(this)
                    }
        }

        if (configs.isNotEmpty()) {
            // This outer loop only checks that some entry still has showings left. The actual pick
            // starts from rotationIndex, not from this item.
            for (item in configs) {
                if (item.showNum > 0) {
                    val original = rotationIndex
                    while (true) {
                        if (rotationIndex >= configs.size) {
                            rotationIndex = 0
                        }
                        val config = configs[rotationIndex]
                        if (config.showNum > 0) {
                            // The decrement is posted to the main scope rather than applied here,
                            // so an immediate second call can still see the old showNum.
                            decrementConfigShowNum(config.id)
                            resultConfig = config
                            rotationIndex++
                            break
                        }
                        // The scan stops after one full lap back to the starting index, so the
                        // loop ends even when every entry has showNum 0.
                        if (++rotationIndex == original) break
                    }
                    break
                }
            }
        }
        currentConfig = resultConfig
        Objects.toString(currentConfig)
        val maxShowTime = currentConfig?.maxShowTime ?: 0
        // With maxShowTime 0, minShowTime is used as is. Otherwise Random.nextInt excludes
        // maxShowTime, so min 5 and max 10 gives 5 to 9 seconds.
        hideDelay = if (maxShowTime == 0) currentConfig?.minShowTime ?: 0
        else Random.nextInt(currentConfig?.minShowTime ?: 0, maxShowTime)
        return currentConfig
    }

    fun hideConfig() {
        // The previous hide timer is passed to the container before the new one is scheduled.
        hideObserver?.also { disposables.a(it) }
        val disposable = n_2.h(hideDelay.toLong(), TimeUnit.SECONDS)
                .f(e_2.c)
                .b(c_2.a())
                .d({ currentConfig = null }, b_2.e, b_2.d)
        hideObserver = disposable as LambdaObserver
        disposables.b(disposable)
    }

    private val registerSubject: f<Any> = f.create()

    fun register() {
        l_2(n0_2(registerSubject, { pendingCount++ }, 1), { count -> callback?.invoke(count) }, b_2.d, b_2.c)
                .c()
    }

    private var pendingCount = 0

    var callback: ((state: Int) -> Unit)? = null
}
