package editing

/** The form field a TextChange is for. */
class TextTarget
