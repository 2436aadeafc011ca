package local

/** The user-action store's database part, as the user-action repository names it. */
typealias UserActionDatabaseHolder = app.push.DatabaseHolder
