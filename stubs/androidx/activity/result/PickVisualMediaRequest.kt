// Stand-in for activity 1.7's photo-picker request (the activity 1.2.4 that aapt can link has
// none): which kind of media the picker offers.
package androidx.activity.result

import androidx.activity.result.contract.VisualMediaContracts

class PickVisualMediaRequest(val mediaType: VisualMediaContracts.PickVisualMedia.VisualMediaType)
