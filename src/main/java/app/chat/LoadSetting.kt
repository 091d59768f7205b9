package app.chat

/** Stores one setting value by its key (SettingsLoader). */
interface LoadSetting {
    suspend operator fun invoke(key: String)
}
