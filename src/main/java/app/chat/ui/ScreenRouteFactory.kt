@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import app.chat.ui2.ChatInputComponents
import app.chat.dialogs.DialogComponents
import app.main.Theme
import app.navigation.ChatHome
import app.navigation.Editor
import app.navigation.EditorResult
import app.navigation.Home
import app.navigation.Language
import app.navigation.ElbeVanEdit
import app.navigation.ElbeVanEditResult
import app.navigation.Onboarding
import app.navigation.Settings
import app.navigation.Splash
import app.navigation.TextImage
import app.navigation.Tools
import app.premium.PremiumBenefits
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each id selects one fixed result; an id outside 0 to 26 matches no branch and falls through to
 * Unit.
 */
class ScreenRouteFactory(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Branches that only build or read a value without returning it also end at the final
        // Unit.
        when (id) {
            0 -> {
            }
            1 -> {
                // The intent is created but never started
                Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/sampleprofile"))
            }
            2 -> {
                // Ids 2 to 13 each return a serializer for a single object route, with the serial
                // name matching the object's name and no annotations.
                return ObjectSerializer("ChatHome", ChatHome, emptyArray())
            }
            3 -> {
                return ObjectSerializer("Editor", Editor, emptyArray())
            }
            4 -> {
                return ObjectSerializer("EditorResult", EditorResult, emptyArray())
            }
            5 -> {
                return ObjectSerializer("Home", Home, emptyArray())
            }
            6 -> {
                return ObjectSerializer("Language", Language, emptyArray())
            }
            7 -> {
                return ObjectSerializer("ElbeVanEdit", ElbeVanEdit, emptyArray())
            }
            8 -> {
                return ObjectSerializer("ElbeVanEditResult", ElbeVanEditResult, emptyArray())
            }
            9 -> {
                return ObjectSerializer("Onboarding", Onboarding, emptyArray())
            }
            10 -> {
                return ObjectSerializer("Settings", Settings, emptyArray())
            }
            11 -> {
                return ObjectSerializer("Splash", Splash, emptyArray())
            }
            12 -> {
                return ObjectSerializer("TextImage", TextImage, emptyArray())
            }
            13 -> {
                return ObjectSerializer("Tools", Tools, emptyArray())
            }
            14 -> {
                // Ids 14, 15 and 17 each return a new, separate state holder starting at false, so
                // callers never share one.
                return mutableStateOf(false)
            }
            15 -> {
                return mutableStateOf(false)
            }
            16 -> {
                // Read at the moment of the call, so each invocation yields a fresh timestamp in
                // milliseconds.
                return System.currentTimeMillis()
            }
            17 -> {
                return mutableStateOf(false)
            }
            18 -> {
                // Only reads the value; the result is Unit
                PremiumBenefits.benefits
            }
            19 -> {
                // Ids 19, 22, 23, 25 and 26 always throw IllegalStateException with their message
                // instead of returning.
                error("No Premium provided")
            }
            20 -> {
                // The enum serializer covers every Theme constant in declaration order under the
                // given serial name.
                return EnumSerializer("com.raven.ai.chat.art.editor.Theme", Theme.values())
            }
            21 -> {
                // Only reads the value; the result is Unit
                ChatInputComponents.recordingGradient
            }
            22 -> {
                error("Failed to get credits".toString())
            }
            23 -> {
                error("Failed to get ad configs".toString())
            }
            24 -> {
                // Only reads the value; the result is Unit
                DialogComponents.bottomSheetContent
            }
            25 -> {
                error("KotlinConfTheme must be part of the call hierarchy to provide colors".toString())
            }
            26 -> {
                error("KotlinConfTheme must be part of the call hierarchy to provide typography".toString())
            }
        }
        // Shared result for every branch that does not return or throw.
        return Unit
    }
}
