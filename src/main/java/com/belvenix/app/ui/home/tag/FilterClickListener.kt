package com.belvenix.app.ui.home.tag

import android.view.View

class FilterClickListener(private val layout: FilterLayout,private val kind:Int):
  View.OnClickListener {
  /**
   * Kind 0 hides the layout and commits the pending filters; every other kind goes to
   * FilterLayout.onResetClick.
   */
  override fun onClick(v: View) {
    when(kind){
      0->{
        layout.visibility = View.GONE
        // Compared before the pending values are copied, otherwise changed would always be false.
        val changed = null != null || layout.filterOne != layout.pendingFilterOne || layout.filterTwo != layout.pendingFilterTwo
        // Apply the pending selection; it stays pending, as the panel still shows it selected
        layout.filterOne = layout.pendingFilterOne
        layout.filterTwo = layout.pendingFilterTwo
        layout.onFilterChanged?.invoke(changed, null, layout.filterOne, layout.filterTwo)
      }
      else->{
        FilterLayout.onResetClick(layout,v)
      }
    }
  }

}
