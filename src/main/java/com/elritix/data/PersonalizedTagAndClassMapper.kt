/*
 * Converts a PersonalTagAndClassListModel into a PersonalTagAndClass. Both tag lists are passed
 * through as they are, and each book class is mapped to a BookClass.
 */
package com.elritix.data

import app.model.BookClass
import model.PersonalTagAndClass
import com.elritix.data.network.model.PersonalTagAndClassListModel

/**
 * Each model's classId is stored as subclassId, and the mapped classes are copied into a new
 * ArrayList in model order.
 */
val PersonalizedTagAndClassMapper: Function1<PersonalTagAndClassListModel, PersonalTagAndClass> =
    {
        PersonalTagAndClass(
            choiceTagList =it.choiceTagList,
            removeTagList = it.removeTagList,
            classList = ArrayList(it.bookClassList.map {bc->
                BookClass(
                    subclassId = bc.classId,
                    className = bc.className,
                    // a status of 1 marks the class as selected
                    status = bc.status == 1
                )
            }),
        )
    }
