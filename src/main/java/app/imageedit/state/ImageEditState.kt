package app.imageedit.state

/** Image edit's screen state under the name that ActionCallback's row of picked photos (kind 2) gives it. */
typealias ImageEditState = app.elbevan.edit.ElbeVanEditState
