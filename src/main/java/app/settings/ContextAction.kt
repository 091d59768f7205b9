package app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.raven.ai.chat.art.editor.R

/**
 * The click action of a settings row that leaves the app, picked by kind: 0 rate the app in the
 * store, 1 share the app, 2 terms of use, 3 privacy policy, 4 contact by e-mail, 5 manage the
 * store subscription.
 */
class ContextAction(
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val storeLink = "https://play.google.com/store/apps/details?id=" + context.packageName
        val intent = when (kind) {
            0 -> Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            1 -> Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeLink),
                context.getString(R.string.settings_share_app),
            )
            2 -> Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.settings_terms_url)))
            3 -> Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.settings_privacy_url)))
            4 -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.packageName))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles it (no store, no mail app): nothing opens.
        }
    }
}
