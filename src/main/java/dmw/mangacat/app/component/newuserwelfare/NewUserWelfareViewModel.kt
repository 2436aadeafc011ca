/*
 * Welfare-screen ViewModel that keeps a UserRepository and adds nothing beyond BaseViewModel.
 */
package dmw.mangacat.app.component.newuserwelfare

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import comic.shared.core.domain.repository.UserRepository

class NewUserWelfareViewModel(val userRepository: UserRepository) : BaseViewModel()
