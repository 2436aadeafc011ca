package com.belvenix.app

/** The screens' fragment base under the name the reader fragment and the shelf listeners use. */
typealias BaseFragment<VB> = BaseBindingFragment<VB>
