/*
 * Shows one point wall entry. bind colors part of the description, loads imgUrl with Glide (using
 * the placeholder while loading and on error) and sets a click dispatcher on the image. pointWall
 * is lateinit and must be set before bind. The layout is inflated and attached the first time
 * binding is read.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MissionPointWallBinding
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import dmw.mangacat.app.R
import app.model.PointWall
import java.util.regex.Pattern

class MissionPointWallItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val VIEW_TYPE = 0
    }

    lateinit var pointWall: PointWall

    var pointWallListener: ((daily: PointWall) -> Unit)? = null

    private val binding: MissionPointWallBinding by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_mission_point_layout, this, false)
        addView(view)
        MissionPointWallBinding.bind(view)
    }

    fun bind() {
        val desc = pointWall.desc
        //截取desc中某一段换色显示
        if (desc.isNotEmpty()) {
            try {
                //先截取desc中的数字
                var newStr = ""
                val p = Pattern.compile("\\d+")
                val m = p.matcher(desc)
                // Each match overwrites newStr, so only the last run of digits is kept.
                while (m.find()) {
                    newStr = m.group()
                }
                if (newStr.isNotEmpty()) {
                    //截取desc中的数字 直到”最后“的+号
                    //先获取数字在desc中的位置
                    val start = desc.indexOf(newStr)
                    //从后往前找+号
                    var end = -1
                    for (index in (desc.length - 1) downTo 0) {
                        if (desc[index] == '+') {
                            end = index
                            break
                        }
                    }
                    if (start >= 0) {
                        val spannableStringBuilder = SpannableString(desc)
                        // The span runs from the digits through the last '+' inclusive, or covers
                        // just the digits when there is no '+'. For "Read 3 to earn 20 coins+",
                        // newStr is "20", start is 15 and end is 23, so indices 15 to 24 ("20
                        // coins+") are colored.
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFFFE91C")),
                            start,
                            if (end == -1) start + newStr.length else end + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        binding.dailyName.text = spannableStringBuilder
                    } else {
                        binding.dailyName.text = desc
                    }
                } else {
                    binding.dailyName.text = desc
                }
            } catch (e: Exception) {
                binding.dailyName.text = desc
            }
        } else {
            binding.dailyName.text = desc
        }

        Glide.with(binding.pointStoreView).load(pointWall.imgUrl)
            .placeholder(R.drawable.banner_placeholder).error(R.drawable.banner_placeholder)
            .into(binding.pointStoreView)

        binding.pointStoreView.setOnClickListener(
            ItemClickDispatcher(
                this,
                23
            )
        )
    }
}
