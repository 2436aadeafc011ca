/*
 * Forwards a carousel item-selection callback to one of two FilterLayout handlers, chosen by the
 * integer given at construction: 0 goes to onStatusClick and any other value to onSortClick,
 * passing only the selected view.
 */
package com.belvenix.app.ui.home.tag;

import android.view.View;

import carousel.ChapterEndListener;

public final class FilterLayoutListener implements ChapterEndListener {

  public final FilterLayout filterLayout;
  // Selects which FilterLayout callback this listener forwards to.
  public final int classId;

  public FilterLayoutListener(FilterLayout filterLayout, int i) {
    this.classId = i;
    this.filterLayout = filterLayout;
  }

  @Override // carousel.ChapterEndListener
  public final void onItemSelected(View buttonLayout, View selectedButton, int position) {
    int i = classId;
    FilterLayout filterLayout = this.filterLayout;
    switch (i) {
      case 0:
        filterLayout.onStatusClick(selectedButton);
        break;
      default:
        filterLayout.onSortClick(selectedButton);
        break;
    }
  }
}
