/*
 * Pairs a page name with its popup action details, keyed by string.
 */
package com.belvenix.app

import useraction.UserActionPopActionDetail

class PageData(val page: String, val params: Map<String, UserActionPopActionDetail>)
