package app.model

/** The value CreatePresetsAction hands out; callers read no member of it. */
class AuthResult
