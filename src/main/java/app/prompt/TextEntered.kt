package app.prompt

/** The user entered a prompt text. */
class TextEntered(val text: String)
