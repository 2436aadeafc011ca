/*
 * Converts a network device-binding result into a domain DeviceBinding, carrying over only the
 * bound flag and the adid.
 */
package com.elritix.data

import com.elritix.data.network.model.BindDeviceModel
import domain.DeviceBinding

internal object DeviceBindingMapper : (BindDeviceModel) -> DeviceBinding {

    override fun invoke(deviceModel: BindDeviceModel): DeviceBinding {
        return DeviceBinding(deviceModel.isBound, deviceModel.adid)
    }
}
