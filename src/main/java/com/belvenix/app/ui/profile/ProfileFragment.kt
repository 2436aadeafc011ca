/*
 * Shows the signed-in user's id, nickname, avatar, login-method badge and VIP badge, and lets the
 * user change the avatar. NickViewModel streams update the views on the main thread. A tap on the
 * header starts a pick, crop and upload chain. That chain runs through ProfileResultCallback
 * instances, which share this fragment's launchers, loading dialog and view model. A user id of 0
 * counts as signed out, and every guarded tap then opens the login screen instead.
 */
package com.belvenix.app.ui.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.profile.nickname.NickViewModel
import com.belvenix.app.ui.profile.nickname.NickNameActivity
import com.belvenix.app.ui.reading_preference.ReadingPreferenceActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.ProfileBinding
import app.dialog.LoadingDialog
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import io.reactivex.functions.Consumer
import app.model.User
import app.model.UserVipOwner
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import schedulers.SchedulerProvider

/**
 * Implements ScreenAutoTracker so analytics records this screen under the name and title returned
 * below.
 */
class ProfileFragment : BaseBindingFragment<ProfileBinding>(), ScreenAutoTracker {

    // Login method icons, indexed by the login type of the latest history entry
    val avatarIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_line,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_email,
    )

    /**
     * Built on first use because it needs the fragment's context. ProfileResultCallback makes it
     * cancelable after a crop and dismisses it when upload events arrive.
     */
    val mUploadDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Scoped to this fragment through ViewModelProvider, so ProfileResultCallback reads and writes
     * the same instance that the streams below observe.
     */
    val mViewModel: NickViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(18)).get(NickViewModel::class.java)
    }
    /**
     * Both launchers are registered while the fragment is being constructed, because AndroidX
     * requires registration before the fragment is created. Mode 0 turns the picked content Uri
     * into a crop request.
     */
    val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(),
            ProfileResultCallback(this, 0) as ActivityResultCallback<Uri?>
        )
    /**
     * Receives the crop screen's result. The mode 1 callback forwards the cropped file path to the
     * view model.
     */
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ProfileResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
        )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        return ProfileBinding.bind(inflater.inflate(R.layout.profile_frag, container, false))
    }

    override fun getScreenUrl(): String {
        return "profile"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "profile")
    }

    /**
     * Refreshes user data every time the screen returns. When signed out, it clears the text
     * fields, shows the default avatar and hides the login badge while keeping its layout space.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.updateUserInfo()
        if (Injection.userId() == 0) {
            binding.nickName.text = ""
            Glide.with(this).load(R.drawable.img_user)
                .apply(RequestOptions().placeholder(R.drawable.img_user)
                    .error(R.drawable.img_user).circleCrop().dontAnimate())
                .into(binding.avatar)
            binding.loginMethodBg.visibility = View.INVISIBLE
            binding.userId.text = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.profile_title)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // A signed-out tap opens login instead of the picker; otherwise any image MIME type can be
        // picked.
        binding.topHeader.setOnClickListener {
            if (Injection.userId() == 0) {
                LoginActivity.openLogin(requireContext())
                return@setOnClickListener
            }
            pickImageLauncher.launch("image/*")
        }

        binding.userNickNameGroup.setOnClickListener {
            if (Injection.userId() == 0) {
                LoginActivity.openLogin(requireContext())
            } else NickNameActivity.start(requireContext())
        }
        binding.readingPreference.setOnClickListener {
            startActivity(Intent(requireContext(), ReadingPreferenceActivity::class.java))
        }
        // Emissions move to the main thread because they write to views. If the avatar URL fails
        // to load, the default image is shown.
        mViewModel.getUserSubject().observeOn(SchedulerProvider.mainThread())
            .doOnNext(Consumer { user ->
                with(binding) {
                    userId.text = user.id.toString()
                    nickName.text = user.nick
                    Glide.with(this@ProfileFragment)
                        .load(user.avatar)
                        .apply(RequestOptions()
                            .placeholder(R.drawable.img_user)
                            .error(R.drawable.img_user)
                            .circleCrop()
                            .dontAnimate())
                        .into(avatar)
                }
            })
            .subscribe()
            .also(::add)

        // Each upload event first reaches mode 2 in doOnNext, which dismisses the dialog. It then
        // reaches mode 3 in subscribe, which shows a toast, reloads the avatar from the last path
        // on avatarSubject and logs analytics.
        mViewModel.avatarUploadSubject.hide().observeOn(SchedulerProvider.mainThread())
            .doOnNext(ProfileResultCallback(this, 2))
            .subscribe(ProfileResultCallback(this, 3))
            .also(::add)

        mViewModel.getHistorySubject().observeOn(SchedulerProvider.mainThread())
            .subscribe(Consumer<List<User>> { list ->
                binding.loginMethodBg.visibility = View.VISIBLE
                // Only the first history entry's login type is used, and it indexes avatarIcons
                // directly. Type 6 shows the email icon, while types 0, 1 and 5 show a transparent
                // drawable over a visible badge area.
                val p = list[0].lastLoginType
                binding.loginMethodBg.setImageResource(avatarIcons[p])
            })
            .also(::add)

        // No observeOn is needed because view clicks already arrive on the main thread. The copied
        // text is whatever userId currently shows.
        binding.userIdGroup.clicks()
            .subscribe(Consumer {
                if (Injection.userId() == 0) {
                    LoginActivity.openLogin(requireContext())
                    return@Consumer
                }
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("user-id",
                    binding.userId.text.toString()))
                ToastUtils.showToast(requireContext(), getString(R.string.nickname_click_id_tip))
            })
            .also(::add)

        // The badge is shown only while a VIP is open. Type 1 picks the monthly icon and type 2
        // the yearly one; any other type keeps the previously set image.
        mViewModel.getStatusSubject().observeOn(SchedulerProvider.mainThread())
            .doOnNext(Consumer<UserVipOwner> { vipOwner ->
                binding.vipIcon.isVisible = vipOwner.opening
                if (vipOwner.opening) {
                    when (vipOwner.vipType) {
                        1 -> binding.vipIcon.setImageResource(R.drawable.ic_mine_vip_monthly)
                        2 -> binding.vipIcon.setImageResource(R.drawable.ic_mine_vip_yearly)
                    }
                }
            })
            .subscribe()
            .also(::add)
    }

}
