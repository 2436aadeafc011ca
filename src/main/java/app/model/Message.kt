package app.model

/** The result message of a request (code, desc, message, rewardValue): the same class as Message2. */
typealias Message = Message2
