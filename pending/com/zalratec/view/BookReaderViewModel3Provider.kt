/*
 * Subclasses c0_2 for BookReaderViewModel3 and adds no members of its own.
 */
package com.zalratec.view

import com.zalratec.viewmode.BookReaderViewModel3
import k.a.a.c0_2

class BookReaderViewModel3Provider : c0_2<BookReaderViewModel3>() {
}
