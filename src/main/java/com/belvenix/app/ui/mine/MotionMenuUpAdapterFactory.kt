package com.belvenix.app.ui.mine

/**
 * Creates the adapter for the upper motion menu.
 */
internal object MotionMenuUpAdapterFactory : () -> MineFragment.MotionMenuAdapter {
    /**
     * Returns a new adapter on every call, so instances are never shared between menus.
     */
    override fun invoke(): MineFragment.MotionMenuAdapter {
        return MineFragment.MotionMenuAdapter()
    }

}
