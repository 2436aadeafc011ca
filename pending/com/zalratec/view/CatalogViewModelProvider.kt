/*
 * Subclasses c0_2 for CatalogViewModel and adds no members of its own.
 */
package com.zalratec.view

import com.zalratec.viewmode.CatalogViewModel
import k.a.a.c0_2

class CatalogViewModelProvider : c0_2<CatalogViewModel>() {

}
