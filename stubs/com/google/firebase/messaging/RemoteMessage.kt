// Stand-in for Firebase Cloud Messaging's RemoteMessage (outside service): a message holds the
// bundle it was read with; nothing is received from the network.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(val bundle: Bundle?)
