/*
 * Pairs an integer code with a message as a ProfileBase result.
 */
package com.belvenix.app.ui.profile

class ErrorResult(val code: Int, val message: String) : ProfileBase()
