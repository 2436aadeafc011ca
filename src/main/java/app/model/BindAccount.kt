/*
 * Wraps the list of bound accounts, whose elements are typed Any.
 */
package app.model

data class BindAccount(
    val accounts: ArrayList<Any>,// 绑定账号列表
)
