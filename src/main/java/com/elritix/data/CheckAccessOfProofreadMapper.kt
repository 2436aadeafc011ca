/*
 * Builds a user proofread result that holds only the model's access value; all other model fields
 * are dropped.
 */
package com.elritix.data

import com.elritix.data.network.model.UserProofreadModel
import domain.UserProofread

    object CheckAccessOfProofreadMapper : (UserProofreadModel) -> UserProofread {
        override fun invoke(model: UserProofreadModel): UserProofread {
            return UserProofread(model.access)
        }
    }
