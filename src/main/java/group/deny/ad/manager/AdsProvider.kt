package group.deny.ad.manager

/** AdManager's name for the manager that holds the ad repository. */
typealias AdsProvider = AdmobManager
