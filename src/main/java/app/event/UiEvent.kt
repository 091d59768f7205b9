package app.event

/** An event the editor screen sends to its view model. */
interface UiEvent
