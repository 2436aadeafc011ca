/*
 * A stateless function object that builds MineFragment's motion menu adapter on request.
 */
package com.belvenix.app.ui.mine

internal object MotionMenuDownAdapterFactory : () -> MineFragment.MotionMenuAdapter {

    override fun invoke(): MineFragment.MotionMenuAdapter {
        // Each call returns a new adapter instance.
        return MineFragment.MotionMenuAdapter()
    }
}
