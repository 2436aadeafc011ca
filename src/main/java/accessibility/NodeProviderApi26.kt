package accessibility

import app.push.DatabaseHolder

/** The node provider of API 26 and later (the same questions to [compat]). */
class NodeProviderApi26(compat: DatabaseHolder) : NodeProviderApi19(compat)
