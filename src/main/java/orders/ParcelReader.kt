package orders

import com.elritix.data.BillingDataRepository

/** The order requests the payment view models make, with the defaults they leave out. */
object ParcelReader {
    /**
     * Creates an order through [b]. Bit 0x40 of [defaultMask] selects the default (none) for
     * [timeType], bit 0x80 for the run id, which this call never gives.
     */
    @JvmStatic
    fun createOrder(
        b: BillingDataRepository,
        skuId: String,
        channel: String,
        growPlatformType: Int,
        growAdvertType: String?,
        paymentType: String,
        countryCode: String,
        timeType: Int?,
        defaultMask: Int
    ) = b.createOrder(
        skuId, channel, growPlatformType, growAdvertType, paymentType, countryCode,
        if ((defaultMask and 0x40) != 0) null else timeType, null
    )
}
