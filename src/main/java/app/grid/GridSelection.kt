package app.grid

/** The selection of a grid of images (ListContentBuilder kind 2); the grid takes it as it is. */
class GridSelection
