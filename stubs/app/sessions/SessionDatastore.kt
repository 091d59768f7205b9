// Stand-in for Firebase Sessions' session datastore (outside service; the app's sessions folder holds
// copies of that SDK's internals): only the member StateCollector kind 0 writes, the session data held
// in memory.
package app.sessions

import java.util.concurrent.atomic.AtomicReference

class SessionDatastore {
    val currentSessionData = AtomicReference<SessionData>()
}

/** Firebase Sessions' stored session data; StateCollector kind 0 only hands it on. */
class SessionData
