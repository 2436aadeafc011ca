package group.deny.ad.core

/** The ad repository as the ad fragments hold it; [AdsRepository] is the one Injection builds. */
interface AdRepository
