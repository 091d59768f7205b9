package app.canvas

import kotlin.coroutines.Continuation

/** The first job a canvas tap launches (ScreenCallbackLambda kind 11). */
class CanvasTapJob(val state: CanvasState, val completion: Continuation<*>?)
