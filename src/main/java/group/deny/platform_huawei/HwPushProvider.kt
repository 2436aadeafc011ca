package group.deny.platform_huawei

/**
 * The Huawei push provider that PushRegistrar names for Huawei builds (Huawei's push service can't
 * be had here; this build registers the Google provider only). It declares nothing.
 */
class HwPushProvider
