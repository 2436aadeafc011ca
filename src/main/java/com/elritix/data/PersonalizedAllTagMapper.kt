/*
 * Converts a PersonalizedAllTagModel into a PersonalizedTag. It copies showType and both limit
 * values and rebuilds the three-level tag tree as L1, L2 and L3 objects in model order.
 */
package com.elritix.data

import app.model.PersonalizedTag
import app.model.PersonalizedTagDataL1
import app.model.PersonalizedTagDataL2
import app.model.PersonalizedTagDataL3
import com.elritix.data.network.model.PersonalizedAllTagModel

object PersonalizedAllTagMapper : Function1<PersonalizedAllTagModel, PersonalizedTag> {
    /**
     * Each level's map result is wrapped in a new ArrayList, so every level of the returned tree
     * gets its own list object. An empty level yields an empty list, and only third-level entries
     * carry a status.
     */
    override fun invoke(it: PersonalizedAllTagModel): PersonalizedTag {
        return PersonalizedTag(
            showType = it.showType,
            limitChoice = it.limitChoice,
            limitRemove = it.limitRemove,
            list = ArrayList(it.tags.map {levelModel1->
                PersonalizedTagDataL1(
                    name = levelModel1.name,
                    children = ArrayList(levelModel1.children.map {levelModel2->
                        PersonalizedTagDataL2(
                            name = levelModel2.name,
                            children = ArrayList(levelModel2.children.map { levelModel3 ->
                                PersonalizedTagDataL3(
                                    name = levelModel3.name,
                                    status = levelModel3.status
                                )
                            })
                        )
                    })
                )
            })

        )
    }
}
