package app.canvas

import kotlin.coroutines.Continuation

/** The second job a canvas tap launches (ScreenCallbackLambda kind 11). */
class CanvasTapFollowUpJob(val state: CanvasState, val completion: Continuation<*>?)
