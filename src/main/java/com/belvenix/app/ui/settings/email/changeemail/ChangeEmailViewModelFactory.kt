/*
 * Builds view models for several screens, with the constructor tag choosing which one. For the
 * tagged branches that check, isAssignableFrom passes when the requested class is the built class
 * or one of its supertypes. For example, tag 0 with ViewModel::class passes, because a
 * ChangeEmailViewModel is a ViewModel. A mismatch throws IllegalArgumentException. Repositories
 * are fetched from Injection on each create call.
 */
package com.belvenix.app.ui.settings.email.changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.viewmodel.DisposableViewModel

import com.belvenix.app.ui.splash.SplashViewModel
import com.belvenix.app.ui.subscribe.record.SubscribeRecordViewModel
import com.belvenix.app.ui.wallet.WalletViewModel
import com.belvenix.app.ui.web.ReportWebViewViewModel as WebViewModel

import f1.d_2

import group.deny.belvenix.injection.Injection

class ChangeEmailViewModelFactory(private val tag: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (tag) {
            1 -> {
                return when {
                    modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                        SplashViewModel(
                            Injection.provideSplashRepository(), Injection.provideUserRepository()
                        ) as T
                    }

                    else -> {
                        throw IllegalArgumentException("Unknown ViewModel class")
                    }
                }
            }

            2 -> {
                return when {
                    modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java) -> {
                        SubscribeRecordViewModel(Injection.provideSubscribeRecordRepository()) as T
                    }

                    else -> {
                        throw IllegalArgumentException("No such ViewModel.")
                    }
                }
            }

            3 -> {
                return when {
                    modelClass.isAssignableFrom(WalletViewModel::class.java) -> {
                        WalletViewModel(Injection.provideUserRepository()) as T
                    }

                    else -> {
                        throw IllegalArgumentException("No such ViewModel.")
                    }
                }
            }

            4 -> {
                // Tags 4 and 5 build their object without checking modelClass, so only the cast
                // relates it to the request.
                return WebViewModel() as T
            }

            5 -> {
                return d_2() as T
            }

            // This is the branch that builds ChangeEmailViewModel with the user and auth
            // repositories it needs.
            0 -> {
                return when {
                    modelClass.isAssignableFrom(ChangeEmailViewModel::class.java) -> {
                        ChangeEmailViewModel(
                            Injection.provideUserRepository(),
                            Injection.provideAuthRepository()
                        ) as T
                    }

                    else -> {
                        throw IllegalArgumentException("Unknown ViewModel class")
                    }
                }
            }

            else -> {
                // This branch covers any tag other than 0 to 5.
                return when {
                    modelClass.isAssignableFrom(DisposableViewModel::class.java) -> {
                        DisposableViewModel() as T
                    }

                    else -> {
                        throw IllegalArgumentException("No such ViewModel.")
                    }
                }
            }
        }
    }
}
