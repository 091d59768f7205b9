package app.chat.ui

/** One cell of the gallery grid (ScreenCallbackLambda kind 3): the image at its index, with the shared click handler. */
class GridItemContent(val onClick: () -> Unit, val urls: List<String>, val kind: Int)
