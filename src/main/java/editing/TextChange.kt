package editing

/** A text typed into one of a form's fields (ActionCallback's text kinds): the new text, the field and its value before. */
class TextChange(val text: String, val target: TextTarget, val value: String)
