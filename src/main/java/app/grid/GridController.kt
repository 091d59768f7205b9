package app.grid

/** The controller of a grid of images (ListContentBuilder kind 2); the grid takes it as it is. */
class GridController
