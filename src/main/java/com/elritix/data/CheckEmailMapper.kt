/*
 * Wraps only the model's exists flag in a domain EmailCheck.
 */
package com.elritix.data

import com.elritix.data.network.model.EmailCheckModel
import domain.EmailCheck

private object CheckEmailMapper : (EmailCheckModel) -> EmailCheck {
    override fun invoke(result: EmailCheckModel) = EmailCheck(result.exists)
}
