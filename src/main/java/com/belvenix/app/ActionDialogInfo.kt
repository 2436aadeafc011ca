package com.belvenix.app

/**
 * What a typed action dialog is told about the popup it shows (TypedActionDialog.setDialogInfo);
 * the dialogs keep it and read none of it yet.
 */
class ActionDialogInfo

/** Told about a typed action dialog's actions (TypedActionDialog.setListener); the dialogs keep it. */
interface ActionDialogListener
