package app.canvas

/** The drawing canvas's state that a canvas tap's jobs work on. */
class CanvasState
