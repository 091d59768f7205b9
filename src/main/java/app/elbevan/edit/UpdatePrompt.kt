package app.elbevan.edit

/**
 * Update the prompt text.
 * @property prompt The new prompt string.
 */
data class UpdatePrompt(val prompt: String) : ImageEditAction
