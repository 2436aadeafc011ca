/*
 * Shows a bottom-anchored dialog listing the app languages, with the current app language
 * highlighted. setupViews builds the adapter, works out the current language's row from
 * Injection.local, and marks it. A tap maps the row back to a Locale, applies it to the
 * configuration, notifies the shared view model, records the change in SensorsAnalytics and
 * restarts MainActivity on the tab passed in the arguments.
 */
package com.belvenix.app.ui.language.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LanguageSelectBinding
import app.viewmodel.DisposableViewModel
import com.belvenix.app.BaseBindingDialogFragment
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailViewModelFactory
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.LocaleUtils
import group.deny.belvenix.injection.Injection
import org.json.JSONObject
import java.util.Locale

@SensorsDataIgnoreTrackAppViewScreen
class LanguageSelectDialog : BaseBindingDialogFragment<LanguageSelectBinding>() {

    private val viewModel by lazy {
        // Scoped to the host activity through requireActivity(), so this instance outlives the
        // dialog.
        ViewModelProvider(requireActivity(), ChangeEmailViewModelFactory(6))[DisposableViewModel::class.java]
    }

    /**
     * Empty when there are no arguments or no "tab" key; the value is handed to MainActivity.start
     * on a language change.
     */
    private val tabName: String by lazy { arguments?.getString("tab", "") ?: "" }
    
    override
    fun setupViews() {
        binding!!.languageSelectList.apply {
            // With no animator, the rows rebound by updateSelectedItem redraw without a change
            // animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            // Must list codes in the same order as LanguageAdapter's init, because a tapped
            // position indexes this list; for example, position 4 gives "zh-rCN".
            val languages: List<String> = "en,es,fr,pt,zh-rCN,zh-rTW,th".split(",")
            val adapter = LanguageAdapter(
                requireContext()
            ) { position: Int ->
                val language = if (languages.isNotEmpty() && position < languages.size) {
                    languages[position]
                } else {
                    ""
                }
                // "en", and the empty code from a position at or past the list end, both fall to
                // Locale.US.
                val locale = when (language) {
                    "zh-rCN" -> Locale.SIMPLIFIED_CHINESE
                    "zh-rTW" -> Locale.TRADITIONAL_CHINESE
                    "th" -> Locale("th", "TH")
                    "pt" -> Locale("pt", "pt")
                    "es" -> Locale("es", "es")
                    "fr" -> Locale.FRANCE
                    else -> Locale.US
                }

                // The fragment's configuration is changed in place and then passed to the activity
                // before the locale is applied app-wide and the view model is notified.
                val resources = resources
                val configuration = resources.configuration
                configuration.setLocale(locale)
                requireActivity().onConfigurationChanged(configuration)
                LocaleUtils.applyLocale(requireContext().applicationContext)
                viewModel.changeLanguage()

                //变更神策的语言设置
                SensorsAnalytics.setAppLanguage(locale.toLanguageTag())
                SensorsAnalytics.sensorsDataApi?.track("user_change_language", JSONObject().apply {
                    put("language", locale.toLanguageTag())
                    // The device's own system locale is sent next to the chosen one, so the event
                    // shows whether they differ.
                    put("system_language", Resources.getSystem().configuration.locales[0]!!.toLanguageTag())
                })
                MainActivity.start(requireContext(), tabName, true)
            }
            val curLang = Injection.local
            // The script is checked before the country, so "zh-Hant-CN" gives "zh-rTW". With no
            // script, a country missing from LocaleUtils.chineseRegions gives "zh-rTW".
            val locale = if (curLang.language == "zh") {
                val chineseRegions = LocaleUtils.chineseRegions
                if (curLang.script.lowercase(Locale.ROOT) == "hans") {
                    "zh-rCN"
                } else if (curLang.script.lowercase(Locale.ROOT) == "hant") {
                    "zh-rTW"
                } else if (!chineseRegions.contains(curLang.country!!.uppercase(Locale.ROOT))
                ) {
                    "zh-rTW"
                } else {
                    "zh-rCN"
                }
            } else {
                // Other languages use the bare code, so "fr" matches row 2, while a language not
                // in the list, such as "de", gives index -1.
                curLang.language
            }
            val index = languages.indexOf(locale)
            // An unknown language falls back to row 0, English.
            val checkedPosition = if (index < 0) 0 else index
            // This is called before the adapter is attached. If the position is 0, nothing
            // changes, because 0 is already the default selection.
            adapter.updateSelectedItem(checkedPosition)
            this.adapter = adapter
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LanguageSelectBinding.bind(
        inflater.inflate(R.layout.dialog_language_select, container, false)
    )

    override fun onStart() {
        super.onStart()
        // The window is full width and sized to its content, pinned to the bottom, with a
        // transparent background so only the inflated layout's own background shows.
        dialog
            ?.window
            ?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }
}
