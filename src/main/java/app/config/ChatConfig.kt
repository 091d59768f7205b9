package app.config

/** The chat session's settings held by the ManagerController: info.token is where the chat stream request goes. */
class ChatConfig(val info: Info?) {
    class Info(val token: String)
}
