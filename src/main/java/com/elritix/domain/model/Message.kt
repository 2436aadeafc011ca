package com.elritix.domain.model

/** The result message of a request (code, desc, message, rewardValue): app.model.Message. */
typealias Message = app.model.Message
