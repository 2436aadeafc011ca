package com.belvenix.app.ui.settings.email

/**
 * 邮箱控制器的状态
 * INPUT_EMAIL 输入邮箱
 * VERIFY_CODE 验证码输入
 * SET_PWD 设置密码
 */
enum class EmailState {
    /**
     * Declared in flow order, so ordinals follow the step sequence.
     */
    INPUT_EMAIL,
    VERIFY_CODE,
    SET_PWD;

    companion object {
        // The password step under the names the bind and reset screens use.
        val SETTING_PASSWORD: EmailState get() = SET_PWD
        val RESET_PASS: EmailState get() = SET_PWD
    }
}
