/*
 * Holds one identity-provider outcome, built only through success or failure: a success has status
 * 0 and a null detail, and a failure keeps its status and detail with a null value.
 */
package app.result

/** The result of a request to the identity provider: a value, or a status and its detail. */
class TokenResult private constructor(
    @JvmField val status: Int,
    @JvmField val detail: String?,
    private val value: Any?
) {
    /**
     * Only status decides this; the detail and value are not checked.
     */
    fun isSuccessful(): Boolean = status == SUCCESS

    fun getValue(): Any? = value

    override fun toString(): String = "TokenResult(status=$status, detail=$detail, value=$value)"

    companion object {
        const val SUCCESS = 0
        const val NETWORK_ERROR = 1
        const val SERVER_ERROR = 2

        @JvmStatic
        fun success(value: Any?) = TokenResult(SUCCESS, null, value)

        @JvmStatic
        fun failure(status: Int, detail: String?) = TokenResult(status, detail, null)
    }
}
