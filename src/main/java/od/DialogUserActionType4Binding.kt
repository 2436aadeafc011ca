package od

/** The type-4 user action dialog binding (layout dialog_user_action_type4) under the name its dialogs import. */
typealias DialogUserActionType4Binding = app.binding.UserActionDialogBinding
