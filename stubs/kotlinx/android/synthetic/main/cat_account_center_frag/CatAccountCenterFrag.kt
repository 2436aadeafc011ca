// Stand-in for the Kotlin Android Extensions synthetic view properties of layout cat_account_center_frag (kotlinx.android.synthetic),
// which Kotlin 2.x no longer generates: each property finds the view by id in the fragment's view.
package kotlinx.android.synthetic.main.cat_account_center_frag

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import dmw.mangacat.app.R

/**
 * Each read looks the view up again and throws when the fragment has no view or the id is not
 * found, whereas the generated synthetic properties cache found views per fragment and give null
 * in both cases.
 */
val Fragment.account_center_coin: TextView
    get() = requireView().findViewById<TextView>(R.id.account_center_coin)!!

val Fragment.account_center_header_avatar: ImageView
    get() = requireView().findViewById<ImageView>(R.id.account_center_header_avatar)!!

val Fragment.account_center_header_avatar_group: View
    get() = requireView().findViewById<View>(R.id.account_center_header_avatar_group)!!

val Fragment.account_center_header_nick: TextView
    get() = requireView().findViewById<TextView>(R.id.account_center_header_nick)!!

val Fragment.account_center_header_nick_group: View
    get() = requireView().findViewById<View>(R.id.account_center_header_nick_group)!!

val Fragment.account_center_header_sign: ImageView
    get() = requireView().findViewById<ImageView>(R.id.account_center_header_sign)!!

val Fragment.account_center_pay_group: View
    get() = requireView().findViewById<View>(R.id.account_center_pay_group)!!

val Fragment.account_center_premium: TextView
    get() = requireView().findViewById<TextView>(R.id.account_center_premium)!!

val Fragment.account_center_vip_card_desc: TextView
    get() = requireView().findViewById<TextView>(R.id.account_center_vip_card_desc)!!

val Fragment.account_center_vip_card_detail: View
    get() = requireView().findViewById<View>(R.id.account_center_vip_card_detail)!!

val Fragment.account_center_vip_card_detail_right: View
    get() = requireView().findViewById<View>(R.id.account_center_vip_card_detail_right)!!

val Fragment.account_center_vip_card_detail_text: TextView
    get() = requireView().findViewById<TextView>(R.id.account_center_vip_card_detail_text)!!

val Fragment.account_center_vip_img: View
    get() = requireView().findViewById<View>(R.id.account_center_vip_img)!!

val Fragment.account_center_vip_img_word: TextView
    get() = requireView().findViewById<TextView>(R.id.account_center_vip_img_word)!!

val Fragment.account_center_vip_left_img: View
    get() = requireView().findViewById<View>(R.id.account_center_vip_left_img)!!

val Fragment.account_center_vip_status: View
    get() = requireView().findViewById<View>(R.id.account_center_vip_status)!!

val Fragment.ictv_center_share: View
    get() = requireView().findViewById<View>(R.id.ictv_center_share)!!

val Fragment.ictv_customer: View
    get() = requireView().findViewById<View>(R.id.ictv_customer)!!

val Fragment.ictv_download: View
    get() = requireView().findViewById<View>(R.id.ictv_download)!!

val Fragment.ictv_feedback: View
    get() = requireView().findViewById<View>(R.id.ictv_feedback)!!

val Fragment.ictv_msg: View
    get() = requireView().findViewById<View>(R.id.ictv_msg)!!

val Fragment.ictv_myuser: View
    get() = requireView().findViewById<View>(R.id.ictv_myuser)!!

val Fragment.ictv_readed: View
    get() = requireView().findViewById<View>(R.id.ictv_readed)!!

val Fragment.img_prompt: View
    get() = requireView().findViewById<View>(R.id.img_prompt)!!

val Fragment.img_setting: View
    get() = requireView().findViewById<View>(R.id.img_setting)!!

val Fragment.ll_copy: View
    get() = requireView().findViewById<View>(R.id.ll_copy)!!

val Fragment.user_vip_not_open_user_free_lib_text: TextView
    get() = requireView().findViewById<TextView>(R.id.user_vip_not_open_user_free_lib_text)!!

