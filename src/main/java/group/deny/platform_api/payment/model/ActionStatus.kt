package group.deny.platform_api.payment.model

/**
 * 操作状态
 */
enum class ActionStatus {
    /**
     * Only SUCCESS is a positive outcome; every other status is a failure reason.
     */
    SUCCESS, // 成功
    NOT_LOGIN, // 未登录
    NOT_SUPPORTED, // 不支持
    PRODUCT_OWNED, // 已购买
    USER_CANCEL, // 取消
    UNKNOWN_ERROR // 未知错误
}
