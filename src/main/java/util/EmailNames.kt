/*
 * Forwards email checks to app.work.util.ParcelReader, imported as Reader, whose isEmail and
 * maskEmail are called as extensions inside with blocks.
 */
package util

import app.work.util.ParcelReader as Reader

// The email checks under the names the login and settings screens call them by; the work is
// ParcelReader's (isEmail, maskEmail).

fun CharSequence.isValidEmail(): Boolean = with(Reader) { isEmail() }

/**
 * This ParcelReader has the same simple name as the imported one, which is why the import is
 * aliased.
 */
object ParcelReader {
    fun isValidEmail(email: CharSequence): Boolean = email.isValidEmail()

    fun maskEmail(email: CharSequence): String = with(Reader) { email.maskEmail() }
}

/**
 * The same two checks under other names. Both route through the extension and the object above.
 */
object CommentReportResponse {
    fun isEmailAddress(email: CharSequence): Boolean = email.isValidEmail()

    fun maskEmail(email: CharSequence): String = ParcelReader.maskEmail(email)
}
