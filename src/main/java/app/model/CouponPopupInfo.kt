/*
 * Holds a popup's title, description, end time, button text and action string.
 */
package app.model

data class CouponPopupInfo(
    val title: String,
    val desc: String,
    val endTime: Long,
    val buttonText: String,
    val action: String
)
