package app.options

import androidx.compose.runtime.MutableState

/** One row of the options list (ScreenCallbackLambda kind 9). */
class OptionItemContent(val options: List<*>, val model: OptionsModel, val selected: MutableState<String>, val kind: Int)
