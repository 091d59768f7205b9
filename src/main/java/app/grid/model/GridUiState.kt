package app.grid.model

/** What a grid of images shows: the image URLs. */
data class GridUiState(val items: List<String> = emptyList())
