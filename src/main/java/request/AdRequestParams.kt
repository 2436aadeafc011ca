package request

/** The parameters of an ad request ([requestData] is handed to the query generator). */
class AdRequestParams(@JvmField val requestData: Any?)
