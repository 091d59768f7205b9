package picker

/** What the photo picker screen asks of PhotoPickerViewModel. */
sealed interface PhotoPickerEvent {
    data object Open : PhotoPickerEvent
    data object Clear : PhotoPickerEvent
    data class Submit(val id: Any?) : PhotoPickerEvent
    data class Effect(val id: String) : PhotoPickerEvent
}
