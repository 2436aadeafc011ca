/*
 * Shows the account info screen, with AccountCenterViewModel resolved from a Kodein container that
 * extends the parent and adds accountCenterModule. Row clicks go through runIfLoggedIn, and the
 * user stream sets the login-type icon. A grant under permission request code 1 creates a DCIM
 * file, stores it in avatarFile and starts camera capture with request code 3, while
 * onActivityResult reacts to request codes 1 and 2.
 */
package com.norleren.comic.app.component.accountcenter.userinfo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.domain.model.User
import com.norleren.comic.injection.accountCenterModule
import com.norleren.comic.presentation.component.accountcenter.AccountCenterViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.BuildConfig
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import l.a.b.b.g.j
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.io.File

class UserInfoFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.user_info_frag
    /**
     * Kodein.lazy defers building until first access, so parentKodein is read then rather than at
     * construction; the viewModel delegate resolves from this container.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(accountCenterModule)
    }

    var presenter: User? = null
    private val viewModel: AccountCenterViewModel by instance()
    /**
     * Assigned only in the granted branch, just before the camera starts; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var avatarFile: File

    /**
     * Indexed directly by lastLoginType: for example 3 gives the google icon, 1 and 2 share the
     * line icon, 6 and 7 share the email icon, and 0 is transparent. Values outside 0 to 7 throw
     * ArrayIndexOutOfBoundsException inside the user subscription.
     */
    val logos = arrayOf(
            android.R.drawable.screen_background_light_transparent,
            R.drawable.ic_user_info_line,
            R.drawable.ic_user_info_line,
            R.drawable.ic_user_info_google,
            R.drawable.ic_user_info_facebook,
            R.drawable.ic_user_info_wx,
            R.drawable.ic_user_info_email,
            R.drawable.ic_user_info_email)

    var requiredPermissions = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are dispatched by request code; result code 96 is handled below,
        // and any other code is ignored.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // result of the media picker
                1 -> {
                    if (data != null) {
                        data.getParcelableArrayListExtra<Parcelable>("com.bilibili.boxing.Boxing.result")
                    }
                }
                2 -> {
                    if (data != null) {
                        val dialog = ProgressDialog.show(requireContext(), getString(R.string.hint), getString(R.string.user_avatar_uploading))
                    }
                }
                else -> {
                }
            }
        } else if (96 == resultCode) {
            // the picker reported an error
            j.s0(requireContext(), getString(R.string.user_avatar_error_hint))
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                // This starts true, so an empty grantResults array, which the platform delivers
                // when the request is interrupted, counts as granted and launches the camera; the
                // first denial ends the scan.
                var allGranted = true
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                        break
                    }
                }
                if (allGranted) {
                    val externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    // The name is the epoch milliseconds, e.g. 12345.jpg when currentTimeMillis
                    // returns 12345.
                    val filePath = String.format("%s.jpg", System.currentTimeMillis())
                    val vFile = File(externalFilesDir, filePath)
                    avatarFile = vFile
                    val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    var uri: Uri?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        takePhotoIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        uri = FileProvider.getUriForFile(requireContext(), "${BuildConfig.APPLICATION_ID}.provider", vFile)
                    } else {
                        uri = Uri.fromFile(vFile)
                    }
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    startActivityForResult(takePhotoIntent, 3)

                } else {
                    var dialog = AlertDialog.Builder(requireContext())
                    dialog.apply {
                        setMessage(getString(R.string.user_avatar_permission_hint))
                        setTitle(getString(R.string.user_permission_hint))
                        // The button either requests again under code 1, which re-enters this
                        // handler with the new results, or, when checkPermission() returns false,
                        // opens this app's system details page.
                        setPositiveButton(getString(R.string.user_open_permission_hint)) { _, _ ->
                            if (checkPermission()) {
                                requestPermissions(array, 1)
                            } else {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse(String.format("package:%s", activity?.packageName))
                                startActivity(intent)
                            }
                        }
                    }.create().show()
                }
            }
            else -> {
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each click stream is disposed by AutoDispose when this.scopeProvider() ends its scope.
        // With the empty actions, a logged-in tap does nothing and a logged-out tap opens
        // LoginActivity.
        requireView().findViewById<View>(R.id.user_info_change_user)
                .clicks()
                .autoDisposable(this.scopeProvider())
                .subscribe { runIfLoggedIn { } }
        requireView().findViewById<View>(R.id.user_info_mobile)
                .clicks()
                .autoDisposable(this.scopeProvider())
                .subscribe { runIfLoggedIn {  } }
        requireView().findViewById<View>(R.id.user_info_nick_name)
                .clicks()
                .autoDisposable(this.scopeProvider())
                .subscribe { runIfLoggedIn {  } }
        // A plain click listener replaces the click stream here, with the same login gate.
        requireView().findViewById<TextView>(R.id.user_info_user_id).let {
            it.setOnClickListener {
                runIfLoggedIn {}
            }
        }
        // Results move to the main thread before doOnNext because it updates an ImageView; the
        // empty subscribe only starts the stream.
        viewModel.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    requireView().findViewById<ImageView>(R.id.img_flag).setImageResource(logos[it.lastLoginType])
                }
                .autoDisposable(this.scopeProvider())
                .subscribe()

        viewModel.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(this.scopeProvider())
                .subscribe {

                }
        }
    /**
     * The check happens at tap time, so after a login in LoginActivity, starter runs only on a
     * later tap.
     */
    fun runIfLoggedIn(starter: () -> Unit) {
            if (viewModel.isLogin()) {
                starter()
            } else {
                LoginActivity.start(requireContext())
            }
    }
}
