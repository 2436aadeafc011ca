package domain

/** The result message the preference repository gives (the server's code/desc answer). */
typealias Message = app.model.Message
