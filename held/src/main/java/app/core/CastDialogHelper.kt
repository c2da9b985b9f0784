package app.core

/** Holds the dialogs a cast screen shows while it prepares media (one per screen). */
class CastDialogHelper
