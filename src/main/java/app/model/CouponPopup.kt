/*
 * Wraps a CouponPopupInfo payload with its code, desc and message fields.
 */
package app.model

data class CouponPopup(
    val code: Int,
    val desc: String,
    val message: String,
    val data: CouponPopupInfo
)
