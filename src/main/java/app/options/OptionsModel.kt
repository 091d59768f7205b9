package app.options

/** The model behind the options list. */
class OptionsModel
