package email

/** The answer to sending an e-mail code is the app's code/message pair. */
typealias EmailCodeResult = app.model.Message
