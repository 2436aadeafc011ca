package model

/**
 * A coin product of the reader's payment page: its id, the coins and bonus coins it gives (as
 * the server sends them, text) and its price in cents.
 */
data class Product(
    val id: String = "",
    val coins: String = "",
    val bonusCoins: String = "",
    val price: Int = 0
)
