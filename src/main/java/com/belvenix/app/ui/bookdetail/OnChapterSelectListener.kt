package com.belvenix.app.ui.bookdetail

/** A screen that opens a chapter picked from the book's chapter list (the reader); nothing here calls it by its own members. */
interface OnChapterSelectListener
