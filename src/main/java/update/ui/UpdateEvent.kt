package update.ui

/** An event the update screen sends to UpdateViewModel.dispatch. */
internal sealed interface UpdateEvent
