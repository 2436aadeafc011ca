package app.model

/**
 *  场景：用户扫描二维码之后，加入kol的社群
 */
data class PassCodeVerifyResult(val bookId:Int, val deepLink:String, val kolId:Int)
