package app.editor

/** Runs an edit mode's processing for the editor (ScreenLambda's edit-mode branch passes it to ApplyEditModeJob). */
class EditProcessor
