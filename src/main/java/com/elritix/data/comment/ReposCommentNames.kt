package com.elritix.data.comment

/** The comment repository under the name the comment screens give it (Injection binds the same class). */
typealias CommentRepository = CommentDataRepository
