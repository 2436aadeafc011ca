/*
 * Enumerates four action kinds as plain constants with no data.
 */
package com.belvenix.app.ui.web

enum class Action {
    REFRESH,
    BACK,
    FORWARD,
    REPORT
}
