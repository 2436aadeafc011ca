package f1

import androidx.lifecycle.ViewModel

/**
 * The view model that ChangeEmailViewModelFactory builds for tag 5. No screen of this version asks
 * the factory for it and its callers use none of its members, so it holds nothing of its own.
 */
class d_2 : ViewModel()
