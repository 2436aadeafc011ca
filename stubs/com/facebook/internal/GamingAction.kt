// Stands in for the Facebook SDK's list of gaming dialog actions, which facebook-core 12.0.1 does not
// ship. The app opens no gaming dialog, so the list is empty and every action goes to the dialog host.
package com.facebook.internal

enum class GamingAction(val rawValue: String);
