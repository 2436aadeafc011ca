package group.deny.platform_huawei

import android.content.Context

/** The analytics client of Huawei builds; this build has no Huawei services, so it keeps nothing. */
class HwAnalytics(context: Context)
