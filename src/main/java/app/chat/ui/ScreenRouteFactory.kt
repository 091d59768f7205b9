/*
 * Produces a value chosen by a fixed integer id on each call: a serializer for one of twelve route
 * objects, a serializer for the theme enum, a fresh false state, the current time, an
 * IllegalStateException, or Unit. Branches without a return fall out of the when to the final
 * return Unit. The suppressions let this file reference the internal ObjectSerializer and
 * EnumSerializer types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import app.chat.ui2.editButtonGradient
import app.chat.dialogs.DialogComponents
import app.main.ThemeMode as Theme
import app.textimage.ImageRoute as ChatHome
import app.textimage.EditorRoute as Editor
import app.textimage.EditorResultRoute as EditorResult
import app.textimage.HomeRoute as Home
import app.textimage.LanguageRoute as Language
import app.textimage.ElbeVanEditRoute as ElbeVanEdit
import app.textimage.ElbeVanEditResultRoute as ElbeVanEditResult
import app.textimage.OnboardingRoute as Onboarding
import app.textimage.SettingsRoute as Settings
import app.textimage.SplashRoute as Splash
import app.textimage.TextImageRoute as TextImage
import app.textimage.ToolsRoute as Tools
import app.premium.PremiumBenefits
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * As a () -> Any?, an instance can be passed wherever a no-argument producer is expected; the id
 * chosen at construction fixes which branch every call takes.
 */
class ScreenRouteFactory(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        // No else branch, so an id outside 0 to 26 matches nothing and ends at return Unit.
        when (id) {
            0 -> {
            }
            1 -> {
                // The intent is created but never started
                Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/sampleprofile"))
            }
            2 -> {
                // The arguments are the serial name, the object instance and an empty annotation
                // array; the serial name is the import alias, so "ChatHome" names the ImageRoute
                // object.
                return ObjectSerializer("ChatHome", ChatHome.INSTANCE, emptyArray())
            }
            3 -> {
                return ObjectSerializer("Editor", Editor.INSTANCE, emptyArray())
            }
            4 -> {
                return ObjectSerializer("EditorResult", EditorResult.INSTANCE, emptyArray())
            }
            5 -> {
                return ObjectSerializer("Home", Home.INSTANCE, emptyArray())
            }
            6 -> {
                return ObjectSerializer("Language", Language.INSTANCE, emptyArray())
            }
            7 -> {
                return ObjectSerializer("ElbeVanEdit", ElbeVanEdit.INSTANCE, emptyArray())
            }
            8 -> {
                return ObjectSerializer("ElbeVanEditResult", ElbeVanEditResult.INSTANCE, emptyArray())
            }
            9 -> {
                return ObjectSerializer("Onboarding", Onboarding.INSTANCE, emptyArray())
            }
            10 -> {
                return ObjectSerializer("Settings", Settings.INSTANCE, emptyArray())
            }
            11 -> {
                return ObjectSerializer("Splash", Splash.INSTANCE, emptyArray())
            }
            12 -> {
                return ObjectSerializer("TextImage", TextImage.INSTANCE, emptyArray())
            }
            13 -> {
                return ObjectSerializer("Tools", Tools.INSTANCE, emptyArray())
            }
            // Each call builds a new MutableState, so two callers share a flag only if they keep
            // the same returned object; ids 15 and 17 do the same.
            14 -> {
                return mutableStateOf(false)
            }
            15 -> {
                return mutableStateOf(false)
            }
            16 -> {
                // Wall-clock milliseconds at call time, boxed as a Long to fit the Any? result.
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
                // error throws IllegalStateException with this message, so invoke never returns
                // for ids 19, 22, 23, 25 and 26.
                error("No Premium provided")
            }
            20 -> {
                // values() yields all Theme constants in declaration order, in a new array on each
                // call.
                return EnumSerializer("com.raven.ai.chat.art.editor.Theme", Theme.values())
            }
            21 -> {
                // Only reads the value; the result is Unit
                editButtonGradient
            }
            22 -> {
                // toString on a string literal returns the same text, so the message is unchanged.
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
        // Reached by ids 0, 1, 18, 21 and 24 and by any unmatched id.
        return Unit
    }
}
