package app.generation

/** Whether the generation panel (the prompt's error / retry panel) shows. */
class GenerationPanelState(var visible: Boolean = true)
