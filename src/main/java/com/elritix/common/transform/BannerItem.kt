package com.elritix.common.transform

/**
 * Carries a loaded value through a stream even when it is null (RxJava refuses null items);
 * RxStore drops the empty ones.
 */
class BannerItem<T>(val value: T?)
