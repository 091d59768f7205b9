package models

/** A model the user can pick (ActionCallback kinds 6 and 7), by its id. */
data class ModelOption(val id: String)
