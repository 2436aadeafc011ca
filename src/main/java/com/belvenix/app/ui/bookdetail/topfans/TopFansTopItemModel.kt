/*
 * Epoxy model for the podium header of the fans screen. It fills up to three avatar and name slots
 * from the front of topList. It then shows or hides slots 2 and 3 by the list size. Slot 1 is
 * never hidden here.
 */
package com.belvenix.app.ui.bookdetail.topfans

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.mangacat.app.R
import java.util.ArrayList
import app.model.BookReward
import app.binding.FanRankBinding

abstract class TopFansTopItemModel :
  ViewBindingEpoxyModelWithHolder<FanRankBinding>() {

  /**
   * Kept in rank order: index 0 fills slot 1, index 1 fills slot 2, and index 2 fills slot 3.
   */
  @EpoxyAttribute
  lateinit var topList: ArrayList<BookReward>

  override fun FanRankBinding.bind() {
    // Entries past index 2 fall through the when and are ignored. A list of 5 fills the same three
    // slots as a list of 3.
    topList.forEachIndexed { index, bookReward ->
      when(index){
        0-> {
          Glide.with(fansHead1).load(bookReward.avatarUrl).apply(RequestOptions()
            .placeholder(R.drawable.img_user).error(R.drawable.img_user)).into(fansHead1)
          fansName1.text = bookReward.name
        }
        1-> {
          Glide.with(fansHead2).load(bookReward.avatarUrl).apply(RequestOptions()
            .placeholder(R.drawable.img_user).error(R.drawable.img_user)).into(fansHead2)
          fansName2.text = bookReward.name
        }
        2-> {
          Glide.with(fansHead3).load(bookReward.avatarUrl).apply(RequestOptions()
            .placeholder(R.drawable.img_user).error(R.drawable.img_user)).into(fansHead3)
          fansName3.text = bookReward.name
        }
      }
    }
    // An empty list (the controller adds none) hides slots 2 and 3; three or more entries show
    // every slot.
    when(topList.size){
      // With one entry only slot 1 stays visible. Slots 2 and 3 are hidden, not cleared, so any
      // text they held is simply not seen.
      1-> {
        fansReward2.visibility = View.GONE
        fansReward3.visibility = View.GONE
      }
      // Two entries: slots 1 and 2 are filled and shown, and slot 3 is hidden.
      2-> {
        fansReward2.visibility = View.VISIBLE
        fansReward3.visibility = View.GONE
      }
      0-> {
        fansReward2.visibility = View.GONE
        fansReward3.visibility = View.GONE
      }
      else-> {
        fansReward2.visibility = View.VISIBLE
        fansReward3.visibility = View.VISIBLE
      }
    }
  }

}
