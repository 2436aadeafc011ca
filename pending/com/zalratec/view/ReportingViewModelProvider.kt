/*
 * Subclasses c0_2 for ReportingViewModel and adds no members of its own.
 */
package com.zalratec.view

import com.zalratec.viewmode.ReportingViewModel
import k.a.a.c0_2

class ReportingViewModelProvider : c0_2<ReportingViewModel>() {
}
