package app.compose

import A.C0_2

import Bb.B_2

import F.U
import F.Y_2
import F.b0_2

import L0.s0_2

import T0.F_2
import T0.G_2

import V6.v0_2

import W.D1_2
import W.I1_2
import W.J1_2
import W.N_2
import W.b1_2
import W.i1_2
import W.r1_2

import Y0.I_2

import Z.S_2
import Z.X_2

import Za.D_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.inputmethod.ExtractedText

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.chat2.AudioActionHandler
import app.chat2.AudioViewModel
import chat.NavigateAction

import i3.E_2

import java.io.EOFException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.nio.ByteBuffer

import l.J_2

abstract class BasicTextLayout {

    abstract fun release()

    companion object {
        // Starts as null and can be reassigned from Java through the field.
        @JvmField
        var instance: y0.f_2? = null

        /** Media player card: play/pause button, seek slider with position and duration labels and a trailing action. */
        @JvmStatic
        fun mediaPlayerCard(mediaUrl: String, openIAP: lb.a_2, composer: Z.q_2, changed: Int) {
            composer.Z(1927130788)
            // mediaUrl's group (mask 6 in changed, 0xe in dirty) is computed only when the caller
            // passed 0 there. 4 marks a changed url and 2 an equal one. A non-zero value from the
            // caller is trusted as is.
            val dirtyUrl = if (changed and 6 == 0) (if (composer.g(mediaUrl)) 4 else 2) or changed else changed
            val dirty = if (changed and 0x30 == 0) dirtyUrl or (if (composer.i(openIAP)) 32 else 16) else dirtyUrl
            // 0x13 keeps bit 0, the 2 bit of mediaUrl and the 16 bit of openIAP. 18 means both
            // compared equal and bit 0 is clear. For example, changed = 0 with both equal gives
            // dirty = 2 | 16 = 18, and the body can be skipped.
            if (dirty and 0x13 == 18 && composer.D()) {
                composer.S()
            } else {
                val context = composer.l(AndroidCompositionLocals_androidKt.b) as Context
                composer.X(-589752978)
                var playingSlot = composer.N()
                val empty = Z.m.a
                val policy = S_2.f
                if (playingSlot === empty) {
                    playingSlot = Z.d_2.R(false, policy)
                    composer.h0(playingSlot)
                }
                val playing = playingSlot as X_2
                var progressSlot = C0_2.c(composer, false, -589750992)
                if (progressSlot === empty) {
                    progressSlot = Z.d_2.P(0.0f)
                    composer.h0(progressSlot)
                }
                val progress = progressSlot as ParcelableSnapshotMutableFloatState
                var positionSlot = C0_2.c(composer, false, -589749073)
                if (positionSlot === empty) {
                    positionSlot = Z.d_2.R("0:00", policy)
                    composer.h0(positionSlot)
                }
                val position = positionSlot as X_2
                var durationSlot = C0_2.c(composer, false, -589747121)
                if (durationSlot === empty) {
                    durationSlot = Z.d_2.R("0:00", policy)
                    composer.h0(durationSlot)
                }
                val duration = durationSlot as X_2
                var loadingSlot = C0_2.c(composer, false, -589745298)
                if (loadingSlot === empty) {
                    loadingSlot = Z.d_2.R(false, policy)
                    composer.h0(loadingSlot)
                }
                val loading = loadingSlot as X_2
                var playerSlot = C0_2.c(composer, false, -589742501)
                if (playerSlot === empty) {
                    playerSlot = Z.d_2.R(null, policy)
                    composer.h0(playerSlot)
                }
                val mediaPlayer = playerSlot as X_2
                composer.q(false)
                val isPremium = composer.l(m8.i_2.a) as Boolean
                val billing = composer.l(s9.j_2.b) as B8.c_2
                composer.X(-589737330)
                var dialogSlot = composer.N()
                if (dialogSlot === empty) {
                    dialogSlot = Z.d_2.R(false, policy)
                    composer.h0(dialogSlot)
                }
                val showDialog = dialogSlot as X_2
                composer.q(false)
                composer.X(-589735128)
                if (showDialog.value as Boolean) {
                    composer.X(-589733560)
                    var dismissSlot = composer.N()
                    if (dismissSlot === empty) {
                        dismissSlot = chat.b_2(showDialog, 4)
                        composer.h0(dismissSlot)
                    }
                    val onDismiss = dismissSlot as lb.a_2
                    composer.q(false)
                    composer.X(-589730203)
                    val contextChanged = composer.i(context)
                    val iapBits = dirty and 0x70
                    // The confirm action is rebuilt when mediaUrl's bits read 4, context compares
                    // changed, or openIAP's bits read 32. Otherwise the stored action is kept.
                    val confirmChanged = (dirty and 0xe == 4) or contextChanged or (iapBits == 32)
                    var confirmSlot = composer.N()
                    if (confirmChanged || confirmSlot === empty) {
                        val action = J8.a_2(context, showDialog, mediaUrl, openIAP, 0)
                        composer.h0(action)
                        confirmSlot = action
                    }
                    val onConfirm = confirmSlot as lb.a_2
                    composer.q(false)
                    composer.X(-589708670)
                    val iapChanged = iapBits == 32
                    var upgradeSlot = composer.N()
                    // The upgrade action is rebuilt only when openIAP changes. showDialog is the
                    // same state object on every pass.
                    if (iapChanged || upgradeSlot === empty) {
                        upgradeSlot = J8.b_2(openIAP, showDialog, 0)
                        composer.h0(upgradeSlot)
                    }
                    val onUpgrade = upgradeSlot as lb.a_2
                    composer.q(false)
                    s9.j_2.k(onDismiss, onConfirm, onUpgrade, composer, 6)
                }
                composer.q(false)
                composer.X(-589702637)
                val urlBits = dirty and 0xe
                val urlChanged = urlBits == 4
                var loadSlot = composer.N()
                // The load effect lambda is rebuilt only when mediaUrl's bits read 4. The effect
                // is keyed on mediaUrl itself.
                if (urlChanged || loadSlot === empty) {
                    val effect = J8.k_2(loading, mediaUrl, duration, playing, progress, position, mediaPlayer, null)
                    composer.h0(effect)
                    loadSlot = effect
                }
                val loadEffect = loadSlot as lb.e_2
                composer.q(false)
                Z.d_2.f(composer, mediaUrl, loadEffect)
                // The current playing value is the key for the effect below, so that effect is
                // keyed on every flip of playing.
                val playingKey: Boolean = booleanValue(playing)
                composer.X(-589671911)
                var playSlot = composer.N()
                // Created once: it captures only the state holders, which never change identity
                // after they are first stored.
                if (playSlot === empty) {
                    playSlot = J8.l_2(playing, mediaPlayer, progress, position, null)
                    composer.h0(playSlot)
                }
                val playEffect = playSlot as lb.e_2
                composer.q(false)
                Z.d_2.f(composer, playingKey, playEffect)
                val unit = Ya.C_2.a
                composer.X(-589653772)
                var disposeSlot = composer.N()
                // Built once and keyed on the constant unit, so its key never changes while the
                // card stays in composition.
                if (disposeSlot === empty) {
                    disposeSlot = J8.c_2(mediaPlayer, 0)
                    composer.h0(disposeSlot)
                }
                val onDispose = disposeSlot as lb.c_2
                composer.q(false)
                Z.d_2.d(unit, onDispose, composer)
                val modifier = l0.m.b
                val cardModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 8f)
                val corner = 12f
                val clipped = k5.i_2.j(cardModifier, M.f_2.b(corner))
                val colorScheme = W.r_2.a
                val rowModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.a_2.b(clipped, (composer.l(colorScheme) as W.p_2).r, s0.p_2.a), corner)
                val rowPolicy = Y_2.a(F.l_2.a, l0.b_2.k, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.n()
                val rowNodeModifier = l0.a_2.d(composer, rowModifier)
                val nodeFactory = K0.i_2.b
                // Checked once and reused for the row, column and times row opened below.
                val validApplier = composer.a is Z.e_2
                if (!validApplier) {
                    Z.d_2.M()
                }
                composer.b0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.k0()
                }
                val setPolicy = K0.i_2.f
                Z.d_2.Z(composer, rowPolicy, setPolicy)
                val setLocals = K0.i_2.e
                Z.d_2.Z(composer, rowLocals, setLocals)
                val setHash = K0.i_2.i
                // The hash is written when inserting or when the stored value differs from
                // rowHash. Otherwise it is left alone.
                if (composer.O || composer.N() != rowHash) {
                    J_2.o(rowHash, composer, rowHash, setHash)
                }
                val setModifier = K0.i_2.c
                Z.d_2.Z(composer, rowNodeModifier, setModifier)
                composer.X(-2019744081)
                var toggleSlot = composer.N()
                if (toggleSlot === empty) {
                    toggleSlot = J8.d_2(loading, mediaPlayer, playing, 0)
                    composer.h0(toggleSlot)
                }
                val onToggle = toggleSlot as lb.a_2
                composer.q(false)
                val buttonModifier = androidx.compose.foundation.layout.c_2.k(modifier, 48f)
                val buttonColor: Long
                // Loading uses a stronger 0.3 alpha background. The button is also disabled while
                // loading.
                if (loading.value as Boolean) {
                    composer.X(-2019736771)
                    buttonColor = s0.u_2.c((composer.l(colorScheme) as W.p_2).a, 0.3f)
                    composer.q(false)
                } else {
                    composer.X(-2019733507)
                    buttonColor = s0.u_2.c((composer.l(colorScheme) as W.p_2).a, 0.1f)
                    composer.q(false)
                }
                N_2.e(onToggle, androidx.compose.foundation.a_2.b(buttonModifier, buttonColor, M.f_2.a),
                    !(loading.value as Boolean), null, null,
                    h0.f_2.b(-1615664445, J8.m(0, loading, playing), composer), composer, 196614, 24)
                val columnModifier = androidx.compose.foundation.layout.a_2.k(b0_2.a(), corner, 0.0f, 2)
                val columnPolicy = F.w_2.a(F.l_2.c, l0.b_2.l, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.n()
                val columnNodeModifier = l0.a_2.d(composer, columnModifier)
                if (!validApplier) {
                    Z.d_2.M()
                }
                composer.b0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.k0()
                }
                Z.d_2.Z(composer, columnPolicy, setPolicy)
                Z.d_2.Z(composer, columnLocals, setLocals)
                if (composer.O || composer.N() != columnHash) {
                    J_2.o(columnHash, composer, columnHash, setHash)
                }
                Z.d_2.Z(composer, columnNodeModifier, setModifier)
                val progressValue = progress.h()
                composer.X(-1038805056)
                var seekSlot = composer.N()
                if (seekSlot === empty) {
                    seekSlot = app.chat2.M_2(progress, mediaPlayer, position, 1)
                    composer.h0(seekSlot)
                }
                val onSeek = seekSlot as lb.c_2
                composer.q(false)
                val sliderModifier = k5.i_2.j(androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 24f), M.f_2.b(corner))
                // The slider is disabled while loading, matching the play button.
                val sliderEnabled = !(loading.value as Boolean)
                val themeColors = u9.d_2.d
                val colors = composer.l(themeColors) as u9.b_2
                val thumbColor = colors.a
                val activeTrackColor = (composer.l(themeColors) as u9.b_2).a
                val inactiveTrackColor = s0.u_2.c((composer.l(themeColors) as u9.b_2).a, 0.2f)
                val unspecified = s0.u_2.h
                val defaults = i1_2.d(composer.l(colorScheme) as W.p_2)
                // 16L is the unspecified color: fall back to the material slider defaults
                val thumb = if (thumbColor == 16L) defaults.a else thumbColor
                val activeTrack = if (activeTrackColor == 16L) defaults.b else activeTrackColor
                // The tick and disabled colors test the other way: s0.u_2.h is used unless it is
                // itself 16L, in which case defaults apply.
                val activeTicks = if (unspecified != 16L) unspecified else defaults.c
                val inactiveTrack = if (inactiveTrackColor == 16L) defaults.d else inactiveTrackColor
                val inactiveTicks = if (unspecified != 16L) unspecified else defaults.e
                val disabledThumb = if (unspecified != 16L) unspecified else defaults.f
                val disabledActiveTrack = if (unspecified != 16L) unspecified else defaults.g
                val disabledActiveTicks = if (unspecified != 16L) unspecified else defaults.h
                val disabledInactiveTrack = if (unspecified != 16L) unspecified else defaults.i
                val disabledInactiveTicks = if (unspecified != 16L) unspecified else defaults.j
                r1_2.b(progressValue, onSeek, sliderModifier, sliderEnabled, null, 0, null,
                    b1_2(thumb, activeTrack, activeTicks, inactiveTrack, inactiveTicks, disabledThumb,
                        disabledActiveTrack, disabledActiveTicks, disabledInactiveTrack, disabledInactiveTicks),
                    null, composer, 48)
                val timesModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 4f, 0.0f, 0.0f, 13)
                val timesPolicy = Y_2.a(F.l_2.g, l0.b_2.j, composer, 6)
                val timesHash = composer.P
                val timesLocals = composer.n()
                val timesNodeModifier = l0.a_2.d(composer, timesModifier)
                if (!validApplier) {
                    Z.d_2.M()
                }
                composer.b0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.k0()
                }
                Z.d_2.Z(composer, timesPolicy, setPolicy)
                Z.d_2.Z(composer, timesLocals, setLocals)
                if (composer.O || composer.N() != timesHash) {
                    J_2.o(timesHash, composer, timesHash, setHash)
                }
                Z.d_2.Z(composer, timesNodeModifier, setModifier)
                val positionText = position.value as String
                val typography = J1_2.a
                val labelStyle = (composer.l(typography) as I1_2).l
                val labelSize = C0.c_2.t(11)
                val weight = Y0.z_2.f
                val positionStyle = G_2.a(labelStyle, 0L, labelSize, weight, null, 0L, null, 0L, null, null, 16777209)
                D1_2.a(positionText, null, (composer.l(colorScheme) as W.p_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, positionStyle, composer, 0, 0, 65530)
                // While loading, the duration label shows "Loading..." instead of the stored
                // duration.
                val durationText = if (loading.value as Boolean) "Loading..." else duration.value as String
                val durationStyle = G_2.a((composer.l(typography) as I1_2).l, 0L, C0.c_2.t(11), weight, null, 0L, null,
                    0L, null, null, 16777209)
                D1_2.a(durationText, null, (composer.l(colorScheme) as W.p_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, durationStyle, composer, 0, 0, 65530)
                composer.q(true)
                composer.q(true)
                composer.X(-2019630565)
                // Rebuilt when isPremium, billing or context compares changed, or mediaUrl's bits
                // read 4.
                val trailingChanged = composer.h(isPremium) or composer.g(billing) or composer.i(context) or (urlBits == 4)
                var trailingSlot = composer.N()
                if (trailingChanged || trailingSlot === empty) {
                    val action = J8.e_2(isPremium, billing, context, mediaUrl, showDialog, 0)
                    composer.h0(action)
                    trailingSlot = action
                }
                val onTrailingClick = trailingSlot as lb.a_2
                composer.q(false)
                N_2.e(onTrailingClick, androidx.compose.foundation.layout.c_2.k(modifier, 40f), false, null, null,
                    J8.A_2.a, composer, 196656, 28)
                composer.q(true)
            }
            // The restart lambda gets the original changed value along with mediaUrl and openIAP.
            val scope = composer.u()
            if (scope != null) {
                scope.d = J8.f_2(changed, 0, mediaUrl, openIAP)
            }
        }

        @JvmStatic
        fun booleanValue(state: X_2): Boolean {
            return state.value as Boolean
        }

        /** Grid of the five prompt categories, each with its title and icon. */
        @JvmStatic
        fun categoryGrid(onSelect: lb.c_2?, composer: Z.q_2, changed: Int) {
            composer.Z(-94703664)
            val dirty = if (changed and 6 == 0) (if (composer.i(onSelect)) 4 else 2) or changed else changed
            // Skipping needs onSelect's group to read 2 (equal) and bit 0 clear, e.g. dirty = 2 or
            // 6.
            if (dirty and 3 == 2 && composer.D()) {
                composer.S()
            } else {
                // Each entry pairs a string resource title with a drawable id. The titles are the
                // keys promptScreen looks up in topicMap.
                val categories = arrayOf(
                    Ya.k_2(a.a_2.C(2131886201, composer), 2131230942),
                    Ya.k_2(a.a_2.C(2131886298, composer), 2131231035),
                    Ya.k_2(a.a_2.C(2131886234, composer), 2131231034),
                    Ya.k_2(a.a_2.C(2131886470, composer), 2131230939),
                    Ya.k_2(a.a_2.C(2131886322, composer), 2131231099)
                )
                val list = Za.n_2.U(*categories)
                val gridModifier = androidx.compose.foundation.layout.c_2.c(l0.m.b, 1.0f)
                val spacing = F.l_2.g(6f)
                val padding = 16f
                // 16 on all four sides.
                val contentPadding = U(padding, padding, padding, padding)
                composer.X(1406923802)
                // The content lambda is rebuilt when onSelect's bits read 4 or the check on list
                // reports a change.
                val contentChanged = (dirty and 0xe == 4) or composer.g(list)
                var contentSlot = composer.N()
                if (contentChanged || contentSlot === Z.m.a) {
                    contentSlot = M8.a_2(list, onSelect, 0)
                    composer.h0(contentSlot)
                }
                val content = contentSlot as lb.c_2
                composer.q(false)
                Gc.f_2.d(gridModifier, null, contentPadding, false, spacing, null, null, false, content, composer,
                    24966, 234)
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = M8.b_2(onSelect, changed, 0)
            }
        }

        @JvmStatic
        fun defaultScale(): f1.c_2 {
            return f1.c_2(1.0f, 1.0f)
        }

        /** Prompt screen: prompt input, category grid and the suggestions of the selected category. */
        @JvmStatic
        fun promptScreen(viewModel: AudioViewModel?, navController: E_2, onBackPressed: lb.a_2, composer: Z.q_2,
                changed: Int) {
            composer.Z(-623536189)
            // viewModel is never compared: its group is forced to 2 (equal) when the caller left
            // it 0. Example: changed = 0 gives dirtyModel = 2, and with an equal navController,
            // dirty = 18, which can skip.
            val dirtyModel = if (changed and 6 == 0) changed or 2 else changed
            val dirty = if (changed and 0x30 == 0) dirtyModel or (if (composer.i(navController)) 32 else 16) else dirtyModel
            val model: AudioViewModel?
            if (dirty and 0x13 == 18 && composer.D()) {
                composer.S()
                model = viewModel
            } else {
                composer.U()
                val empty = Z.m.a
                val vm: AudioViewModel
                // In this branch the passed viewModel is reused with !!, so it must be non-null or
                // an NPE is thrown.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.S()
                    vm = viewModel!!
                } else {
                    composer.Y(414512006)
                    val koinScope = qc.b_2.a(composer)
                    composer.Y(1274527078)
                    composer.q(false)
                    composer.Y(511388516)
                    val scopeChanged = composer.g(null) or composer.g(koinScope)
                    var modelSlot = composer.N()
                    // The model is resolved again only when koinScope compares different.
                    // Otherwise the stored instance is reused across recompositions.
                    if (scopeChanged || modelSlot === empty) {
                        modelSlot = koinScope.a(null, null, kotlin.jvm.internal.C_2.a(AudioViewModel::class.java))
                        composer.h0(modelSlot)
                    }
                    composer.q(false)
                    composer.q(false)
                    vm = modelSlot as AudioViewModel
                }
                model = vm
                composer.r()
                val contract = androidx.fragment.app.U(1)
                composer.X(-572377923)
                val modelChanged = composer.i(vm)
                var resultSlot = composer.N()
                if (modelChanged || resultSlot === empty) {
                    resultSlot = AudioActionHandler(vm, 3)
                    composer.h0(resultSlot)
                }
                val onResult = resultSlot as lb.c_2
                composer.q(false)
                val launcher = v0_2.w(contract, onResult, composer)
                composer.X(-572374227)
                var categorySlot = composer.N()
                val policy = S_2.f
                if (categorySlot === empty) {
                    categorySlot = Z.d_2.R(null, policy)
                    composer.h0(categorySlot)
                }
                val selectedCategory = categorySlot as X_2
                composer.q(false)
                val state = Z.d_2.y(vm.uiState, composer).value as I8.e_2
                composer.l(AndroidCompositionLocals_androidKt.b) as Context
                val focusManager = composer.l(s0_2.g) as q0.h_2
                val unit = Ya.C_2.a
                composer.X(-572367676)
                val loadChanged = composer.i(vm)
                var loadSlot = composer.N()
                if (loadChanged || loadSlot === empty) {
                    loadSlot = M8.e_2(vm, null)
                    composer.h0(loadSlot)
                }
                val loadEffect = loadSlot as lb.e_2
                composer.q(false)
                Z.d_2.f(composer, unit, loadEffect)
                // Six title-to-suggestions entries, each holding three strings. The keys must
                // match the titles categoryGrid passes to onSelect, because lookups use that
                // string.
                val topics = arrayOf(
                    Ya.k_2(a.a_2.C(2131886201, composer), Za.n_2.U(a.a_2.C(2131886310, composer),
                        a.a_2.C(2131886308, composer), a.a_2.C(2131886309, composer))),
                    Ya.k_2(a.a_2.C(2131886298, composer), Za.n_2.U(a.a_2.C(2131886299, composer),
                        a.a_2.C(2131886204, composer), a.a_2.C(2131886393, composer))),
                    Ya.k_2(a.a_2.C(2131886470, composer), Za.n_2.U(a.a_2.C(2131886472, composer),
                        a.a_2.C(2131886471, composer), a.a_2.C(2131886506, composer))),
                    Ya.k_2(a.a_2.C(2131886322, composer), Za.n_2.U(a.a_2.C(2131886138, composer),
                        a.a_2.C(2131886488, composer), a.a_2.C(2131886205, composer))),
                    Ya.k_2(a.a_2.C(2131886234, composer), Za.n_2.U(a.a_2.C(2131886323, composer),
                        a.a_2.C(2131886295, composer), a.a_2.C(2131886636, composer))),
                    Ya.k_2(a.a_2.C(2131886117, composer), Za.n_2.U(a.a_2.C(2131886289, composer),
                        a.a_2.C(2131886487, composer), a.a_2.C(2131886493, composer)))
                )
                // Keys are the resolved title strings, so lookups depend on the current locale's
                // text.
                val topicMap: Map<*, *> = D_2.C(*topics)
                (composer.l(s9.j_2.a) as Number).toInt()
                composer.X(-572313179)
                var dialogSlot = composer.N()
                if (dialogSlot === empty) {
                    dialogSlot = Z.d_2.R(false, policy)
                    composer.h0(dialogSlot)
                }
                val showDialog = dialogSlot as X_2
                composer.q(false)
                composer.X(-572311654)
                // Dismiss is created once. Confirm is rebuilt only when navController compares
                // changed.
                if (showDialog.value as Boolean) {
                    composer.X(-572309375)
                    var dismissSlot = composer.N()
                    if (dismissSlot === empty) {
                        dismissSlot = chat.b_2(showDialog, 14)
                        composer.h0(dismissSlot)
                    }
                    val onDismiss = dismissSlot as lb.a_2
                    composer.q(false)
                    composer.X(-572307485)
                    val navChanged = composer.i(navController)
                    var confirmSlot = composer.N()
                    if (navChanged || confirmSlot === empty) {
                        confirmSlot = NavigateAction(navController, showDialog, 2)
                        composer.h0(confirmSlot)
                    }
                    val onConfirm = confirmSlot as lb.a_2
                    composer.q(false)
                    s9.j_2.g(onDismiss, onConfirm, composer, 6)
                }
                val effectModelChanged = C0_2.w(composer, false, -572301874, vm)
                val navEffectChanged = composer.i(navController) or effectModelChanged
                var navSlot = composer.N()
                if (navEffectChanged || navSlot === empty) {
                    navSlot = M8.f_2(vm, navController, null)
                    composer.h0(navSlot)
                }
                val navEffect = navSlot as lb.e_2
                composer.q(false)
                // Keyed on the constant unit. Its lambda is rebuilt when vm or navController
                // changes.
                Z.d_2.f(composer, unit, navEffect)
                val modifier = l0.m.b
                val fill = androidx.compose.foundation.layout.c_2.c
                val themeColors = u9.d_2.d
                val screenModifier = androidx.compose.foundation.a_2.b(fill, (composer.l(themeColors) as u9.b_2).n,
                    s0.p_2.a)
                val spacing = 16f
                val columnPolicy = F.w_2.a(F.g_2(spacing, false, F.k_2()), l0.b_2.m, composer, 54)
                val columnHash = composer.P
                val columnLocals = composer.n()
                val columnNodeModifier = l0.a_2.d(composer, screenModifier)
                val nodeFactory = K0.i_2.b
                val validApplier = composer.a is Z.e_2
                if (!validApplier) {
                    Z.d_2.M()
                }
                composer.b0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.k0()
                }
                val setPolicy = K0.i_2.f
                Z.d_2.Z(composer, columnPolicy, setPolicy)
                val setLocals = K0.i_2.e
                Z.d_2.Z(composer, columnLocals, setLocals)
                val setHash = K0.i_2.i
                if (composer.O || composer.N() != columnHash) {
                    J_2.o(columnHash, composer, columnHash, setHash)
                }
                val setModifier = K0.i_2.c
                Z.d_2.Z(composer, columnNodeModifier, setModifier)
                val titleStyle = (composer.l(u9.d_2.e) as u9.e_2).c
                D1_2.a("What's on your mind?", null, (composer.l(themeColors) as u9.b_2).g, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530)
                val gap = 8f
                val inputModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                val prompt = state.a
                composer.X(-867414981)
                val promptChanged = composer.i(vm)
                var promptSlot = composer.N()
                if (promptChanged || promptSlot === empty) {
                    // Reference object carrying vm, the name onPromptChange and its signature
                    // string. It is rebuilt only when vm compares changed.
                    promptSlot = chat.v_2(1, vm, AudioViewModel::class.java, "onPromptChange",
                        "onPromptChange(Ljava/lang/String;)V", 0, 3)
                    composer.h0(promptSlot)
                }
                val promptReference = promptSlot as f_2
                val nanoChanged = C0_2.w(composer, false, -867411945, vm)
                var nanoSlot = composer.N()
                if (nanoChanged || nanoSlot === empty) {
                    nanoSlot = chat.w_2(0, vm, AudioViewModel::class.java, "toggleNano", "toggleNano()V", 0, 4)
                    composer.h0(nanoSlot)
                }
                val nanoReference = nanoSlot as f_2
                composer.q(false)
                val onToggleNano = nanoReference as lb.a_2
                val onPromptChange = promptReference as lb.c_2
                composer.X(-867410293)
                val focusNavChanged = composer.i(focusManager) or composer.i(navController)
                var focusNavSlot = composer.N()
                if (focusNavChanged || focusNavSlot === empty) {
                    focusNavSlot = chat.d_2(8, focusManager, navController)
                    composer.h0(focusNavSlot)
                }
                val onFocusNavigate = focusNavSlot as lb.a_2
                // Each handler below is rebuilt only when its check against vm reports a change.
                // The integer passed to chat.a_2 or AudioActionHandler is the only difference
                // between them.
                val changed11 = C0_2.w(composer, false, -867401924, vm)
                var slot11 = composer.N()
                if (changed11 || slot11 === empty) {
                    slot11 = chat.a_2(vm, 11)
                    composer.h0(slot11)
                }
                val onAction11 = slot11 as lb.a_2
                composer.q(false)
                composer.X(-867397824)
                val launcherChanged = composer.i(launcher)
                var launchSlot = composer.N()
                if (launcherChanged || launchSlot === empty) {
                    launchSlot = chat.l_2(launcher, 1)
                    composer.h0(launchSlot)
                }
                val onLaunch = launchSlot as lb.a_2
                val submitChanged = C0_2.w(composer, false, -867405983, vm) or composer.i(focusManager)
                var submitSlot = composer.N()
                if (submitChanged || submitSlot === empty) {
                    submitSlot = chat.m(vm, focusManager, 1)
                    composer.h0(submitSlot)
                }
                val onSubmit = submitSlot as lb.c_2
                val changed12 = C0_2.w(composer, false, -867395808, vm)
                var slot12 = composer.N()
                if (changed12 || slot12 === empty) {
                    slot12 = chat.a_2(vm, 12)
                    composer.h0(slot12)
                }
                val onAction12 = slot12 as lb.a_2
                val changed13 = C0_2.w(composer, false, -867393825, vm)
                var slot13 = composer.N()
                if (changed13 || slot13 === empty) {
                    slot13 = chat.a_2(vm, 13)
                    composer.h0(slot13)
                }
                val onAction13 = slot13 as lb.a_2
                val changed15 = C0_2.w(composer, false, -867391840, vm)
                var slot15 = composer.N()
                if (changed15 || slot15 === empty) {
                    slot15 = chat.a_2(vm, 15)
                    composer.h0(slot15)
                }
                val onAction15 = slot15 as lb.a_2
                val changed14 = C0_2.w(composer, false, -867389791, vm)
                var slot14 = composer.N()
                if (changed14 || slot14 === empty) {
                    slot14 = chat.a_2(vm, 14)
                    composer.h0(slot14)
                }
                val onAction14 = slot14 as lb.a_2
                val changed16 = C0_2.w(composer, false, -867387711, vm)
                var slot16 = composer.N()
                if (changed16 || slot16 === empty) {
                    slot16 = chat.a_2(vm, 16)
                    composer.h0(slot16)
                }
                val onAction16 = slot16 as lb.a_2
                val changed17 = C0_2.w(composer, false, -867374275, vm)
                var slot17 = composer.N()
                if (changed17 || slot17 === empty) {
                    slot17 = chat.a_2(vm, 17)
                    composer.h0(slot17)
                }
                val onAction17 = slot17 as lb.a_2
                val result4Changed = C0_2.w(composer, false, -867384857, vm)
                var result4Slot = composer.N()
                if (result4Changed || result4Slot === empty) {
                    result4Slot = AudioActionHandler(vm, 4)
                    composer.h0(result4Slot)
                }
                val onResult4 = result4Slot as lb.c_2
                val changed18 = C0_2.w(composer, false, -867382748, vm)
                var slot18 = composer.N()
                if (changed18 || slot18 === empty) {
                    slot18 = chat.a_2(vm, 18)
                    composer.h0(slot18)
                }
                val onAction18 = slot18 as lb.a_2
                val changed19 = C0_2.w(composer, false, -867380699, vm)
                var slot19 = composer.N()
                if (changed19 || slot19 === empty) {
                    slot19 = chat.a_2(vm, 19)
                    composer.h0(slot19)
                }
                val onAction19 = slot19 as lb.a_2
                val changed20 = C0_2.w(composer, false, -867378685, vm)
                var slot20 = composer.N()
                if (changed20 || slot20 === empty) {
                    slot20 = chat.a_2(vm, 20)
                    composer.h0(slot20)
                }
                val onAction20 = slot20 as lb.a_2
                val result5Changed = C0_2.w(composer, false, -867376719, vm)
                var result5Slot = composer.N()
                if (result5Changed || result5Slot === empty) {
                    result5Slot = AudioActionHandler(vm, 5)
                    composer.h0(result5Slot)
                }
                val onResult5 = result5Slot as lb.c_2
                composer.q(false)
                // The handlers are positional, so their order here must match t5.d_2.a's parameter
                // order.
                t5.d_2.a(inputModifier, prompt, state.f, state, state.y_3, onToggleNano, onPromptChange,
                    onFocusNavigate, onAction11, state.c, onLaunch, onSubmit, onAction12, onAction13, onAction15,
                    onAction14, onAction16, onAction17, onResult4, onAction18, onAction19, onAction20, onResult5,
                    composer, 6, 0, 0)
                composer.X(-867371595)
                var selectSlot = composer.N()
                if (selectSlot === empty) {
                    selectSlot = J8.c_2(selectedCategory, 3)
                    composer.h0(selectSlot)
                }
                val onCategorySelected = selectSlot as lb.c_2
                composer.q(false)
                // Passing 6 fills onSelect's group, so categoryGrid does not compare it. 6 and 3 =
                // 2 matches its skip test, which is consistent with onCategorySelected being
                // created once and never rebuilt.
                categoryGrid(onCategorySelected, composer, 6)
                // Starts as null, so the suggestions column appears only after a category has been
                // selected.
                val category = selectedCategory.value as String?
                composer.X(-867368308)
                if (category != null) {
                    val listModifier = androidx.compose.foundation.layout.a_2.k(modifier, spacing, 0.0f, 2)
                    val listPolicy = F.w_2.a(F.l_2.c, l0.b_2.l, composer, 0)
                    val listHash = composer.P
                    val listLocals = composer.n()
                    val listNodeModifier = l0.a_2.d(composer, listModifier)
                    if (!validApplier) {
                        Z.d_2.M()
                    }
                    composer.b0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    Z.d_2.Z(composer, listPolicy, setPolicy)
                    Z.d_2.Z(composer, listLocals, setLocals)
                    if (composer.O || composer.N() != listHash) {
                        J_2.o(listHash, composer, listHash, setHash)
                    }
                    Z.d_2.Z(composer, listNodeModifier, setModifier)
                    // A title with no entry in topicMap gives null, and then the column is left
                    // empty.
                    val suggestions = topicMap[category] as List<*>?
                    composer.X(1899882587)
                    if (suggestions != null) {
                        var index = 0
                        for (item in suggestions) {
                            val next = index + 1
                            // index goes negative only after wrapping past Int.MAX_VALUE items.
                            if (index < 0) {
                                Za.n_2.Y()
                            }
                            val suggestion = item as String
                            // An 8-unit spacer goes above every suggestion, including the first.
                            F.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, gap))
                            composer.X(-1080960741)
                            // The click action is rebuilt when vm or the suggestion text changes.
                            val itemChanged = composer.i(vm) or composer.g(suggestion)
                            var clickSlot = composer.N()
                            if (itemChanged || clickSlot === empty) {
                                clickSlot = chat.g_2(vm, suggestion, selectedCategory, 3)
                                composer.h0(clickSlot)
                            }
                            val onSuggestionClick = clickSlot as lb.a_2
                            composer.q(false)
                            u6.b_2.d(suggestion, onSuggestionClick, composer, 0)
                            composer.X(1899891032)
                            // topicMap is local and category is unchanged, so this finds the list
                            // already iterated.
                            val current = topicMap[category]!!
                            // divider between suggestions, not after the last one
                            if (index != Za.n_2.T(current as List<*>)) {
                                N_2.d(null, 1f, s0.p_2.d(4282002252L), composer, 432)
                            }
                            composer.q(false)
                            index = next
                        }
                    }
                    composer.q(false)
                    composer.q(true)
                }
                composer.q(false)
                composer.q(true)
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = J5.i_2(changed, 2, model, navController, onBackPressed)
            }
        }

        /** Text with the given attributes merged into [style]. */
        @JvmStatic
        fun styledText(text: T0.f_2, modifier: l0.p_2, color: Long, fontSize: Long, fontStyle: Y0.v_2?,
                fontWeight: Y0.z_2?, fontFamily: Y0.o_2?, letterSpacing: Long, textDecoration: e1.h_2?,
                textAlign: e1.g_2?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                inlineContent: Map<*, *>, onTextLayout: lb.c_2?, style: G_2, composer: Z.q_2, changed: Int,
                changed1: Int) {
            composer.Z(1475122251)
            // Each parameter owns a 3-bit group in dirty or dirty1. It is filled only when the
            // caller left it 0: 4 marks a changed value, 2 an equal one. Example: text equal and
            // no other group set gives dirty = 2.
            var dirty = if (changed and 6 == 0) (if (composer.g(text)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.f(color)) 256 else 128)
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or (if (composer.f(fontSize)) 2048 else 1024)
            }
            if (changed and 0x6000 == 0) {
                dirty = dirty or (if (composer.g(fontStyle)) 16384 else 8192)
            }
            if (changed and 0x30000 == 0) {
                dirty = dirty or (if (composer.g(fontWeight)) 131072 else 65536)
            }
            if (changed and 0x180000 == 0) {
                dirty = dirty or (if (composer.g(fontFamily)) 1048576 else 524288)
            }
            if (changed and 0xc00000 == 0) {
                dirty = dirty or (if (composer.f(letterSpacing)) 8388608 else 4194304)
            }
            if (changed and 0x6000000 == 0) {
                dirty = dirty or (if (composer.g(textDecoration)) 67108864 else 33554432)
            }
            if (changed and 0x30000000 == 0) {
                dirty = dirty or (if (composer.g(textAlign)) 536870912 else 268435456)
            }
            var dirty1 = if (changed1 and 6 == 0) (if (composer.f(lineHeight)) 4 else 2) or changed1 else changed1
            if (changed1 and 0x30 == 0) {
                dirty1 = dirty1 or (if (composer.e(overflow)) 32 else 16)
            }
            if (changed1 and 0x180 == 0) {
                dirty1 = dirty1 or (if (composer.h(softWrap)) 256 else 128)
            }
            if (changed1 and 0xc00 == 0) {
                dirty1 = dirty1 or (if (composer.e(maxLines)) 2048 else 1024)
            }
            if (changed1 and 0x6000 == 0) {
                dirty1 = dirty1 or (if (composer.e(minLines)) 16384 else 8192)
            }
            if (changed1 and 0x30000 == 0) {
                dirty1 = dirty1 or (if (composer.i(inlineContent)) 131072 else 65536)
            }
            if (changed1 and 0x180000 == 0) {
                dirty1 = dirty1 or (if (composer.i(onTextLayout)) 1048576 else 524288)
            }
            if (changed1 and 0xc00000 == 0) {
                dirty1 = dirty1 or (if (composer.g(style)) 8388608 else 4194304)
            }
            // 306783378 is 0x12492492 and 4793490 is 0x492492. The mask keeps bit 0 plus the 2 bit
            // of every 3-bit group. Skipping needs every checked parameter to read 2 (compared
            // equal, e.g. text = 2 instead of 4) and bit 0 clear in both words.
            if ((0x12492493 and dirty) == 306783378 && (0x492493 and dirty1) == 4793490 && composer.D()) {
                composer.S()
            } else {
                val mergedStyle = G_2.e(style, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing,
                    textDecoration, if (textAlign != null) textAlign.a else Int.MIN_VALUE, lineHeight, 16609104)
                // Moves dirty1's groups into the callee's slots. The callee's order is text,
                // modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines,
                // inlineContent. So overflow's 0x30 shl 9 = 0x6000 lands in 0xe000, softWrap's
                // 0x180 becomes 0x30000, maxLines' 0xc00 becomes 0x180000, minLines' 0x6000
                // becomes 0xc00000 and inlineContent's 0x30000 becomes 0x6000000. The style slot
                // 0x380 is left 0 because mergedStyle is new on every pass.
                val shifted = dirty1 shl 9
                // dirty and 0x7e carries the text and modifier groups unchanged. onTextLayout
                // moves the other way: 0x180000 shr 9 = 0xc00, inside 0x1c00.
                N.a0_2.a(text, modifier, mergedStyle, onTextLayout, overflow, softWrap, maxLines, minLines,
                    inlineContent, null, composer,
                    (dirty and 0x7e) or ((dirty1 shr 9) and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted)
                        or (0x380000 and shifted) or (0x1c00000 and shifted) or (shifted and 0xe000000))
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = C3.f_2(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent,
                    onTextLayout, style, changed, changed1, 1)
            }
        }

        /** Screen backed by a Koin-resolved view model, wired to navigation callbacks. */
        @JvmStatic
        fun featureScreen(navController: E_2, viewModel: m9.o_2?, composer: Z.q_2, changed: Int) {
            composer.Z(-1509857677)
            val dirtyNav = if (changed and 6 == 0) (if (composer.i(navController)) 4 else 2) or changed else changed
            var model = viewModel
            // viewModel's group is forced to 0x10 (equal) when unset. Skipping then depends only
            // on navController's bits: with changed = 0 and an equal navController, (2 | 0x10) and
            // 0x13 = 18.
            if (((if (changed and 0x30 == 0) dirtyNav or 0x10 else dirtyNav) and 0x13) == 18 && composer.D()) {
                composer.S()
            } else {
                composer.U()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.S()
                } else {
                    composer.Y(-1614864554)
                    val owner = T1.b_2.a(composer)
                    // With no owner available the screen cannot resolve its model, so this throws
                    // instead of continuing with null.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    val extras = com.facebook.appevents.j_2.b0(owner, composer)
                    val koinScope = qc.b_2.a(composer)
                    val resolved = v0_2.x(kotlin.jvm.internal.C_2.a(m9.o_2::class.java), owner.viewModelStore, extras,
                        koinScope)
                    composer.q(false)
                    model = resolved as m9.o_2
                }
                composer.r()
                val context = composer.l(AndroidCompositionLocals_androidKt.b) as Context
                val isPremium = composer.l(m8.i_2.a) as Boolean
                val billing = composer.l(s9.j_2.b) as B8.c_2
                composer.X(-1270757844)
                val openChanged = composer.i(navController)
                var openSlot = composer.N()
                val empty = Z.m.a
                if (openChanged || openSlot === empty) {
                    openSlot = m9.l_2(navController)
                    composer.h0(openSlot)
                }
                val onOpen = openSlot as lb.f_2
                composer.q(false)
                composer.X(-1270749288)
                val actionChanged = composer.i(navController) or composer.h(isPremium) or composer.g(billing) or
                    composer.i(context)
                var actionSlot = composer.N()
                if (actionChanged || actionSlot === empty) {
                    val action = chat.j_2(navController, isPremium, billing, context, 1)
                    composer.h0(action)
                    actionSlot = action
                }
                val onAction = actionSlot as lb.a_2
                composer.q(false)
                composer.X(-1270727829)
                val backChanged = composer.i(navController)
                var backSlot = composer.N()
                if (backChanged || backSlot === empty) {
                    backSlot = chat.k_2(navController, 21)
                    composer.h0(backSlot)
                }
                val onBack = backSlot as lb.a_2
                composer.q(false)
                m9.k_2.b(model, onOpen, onAction, onBack, composer, 0)
            }
            val scope = composer.u()
            if (scope != null) {
                // The restart lambda captures model after resolution, not the original viewModel
                // argument.
                scope.d = chat.e_2(navController, model, changed, 8)
            }
        }

        @JvmStatic
        fun typeToString(type: Type): String {
            val result: String
            if (type is Class<*>) {
                if (type.isArray) {
                    val components = tb.i_2.B(type, y_2.b)
                    // The name comes from the last element of components. ub.p_2.V(count, "[]")
                    // builds the suffix from the component count.
                    val builder = StringBuilder().append((tb.i_2.D(components) as Class<*>).name)
                    var count = 0
                    val iterator = components.iterator()
                    while (iterator.hasNext()) {
                        iterator.next()
                        // count wraps negative only after more than Int.MAX_VALUE components,
                        // which throws instead of producing a wrong suffix.
                        if (++count < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                    }
                    result = builder.append(ub.p_2.V(count, "[]")).toString()
                } else {
                    result = type.name
                }
            } else {
                result = type.toString()
            }
            return result
        }

        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int {
            // The low 24 bits of color are kept and alpha replaces the top byte. Example: color
            // 0x112233 with alpha 0x80 gives 0x80112233, a negative Int. Alpha bits above 8 are
            // shifted out of the Int.
            return (color and 0xffffff) or (alpha shl 24)
        }

        @JvmStatic
        fun emptyRangeMessage(from: Number?, until: Number?): String {
            // The half-open notation shows that until is excluded, e.g. "[5, 5)" for an empty
            // range.
            return "Random range is empty: [" + from + ", " + until + ")."
        }

        @JvmStatic
        fun computeJavaType(kType: q_2, forceWrapper: Boolean): Type {
            val classifier = kType.c()
            if (classifier !is d_2) {
                // Only d_2 classifiers are handled. Any other classifier throws rather than
                // producing a Type.
                throw UnsupportedOperationException("Unsupported type classifier: $kType")
            }
            var type: Type
            val jClass: Class<*>
            if (forceWrapper) {
                jClass = P3.f_2.o(classifier)
                type = jClass
            } else {
                jClass = P3.f_2.n(classifier)
                type = jClass
            }
            val arguments = kType.e()
            // Without type arguments the raw class is returned, chosen by forceWrapper between
            // P3.f_2.o and P3.f_2.n.
            if (arguments.isEmpty()) {
                return type
            }
            if (jClass.isArray) {
                // Arrays of primitives ignore their type argument and stay the raw array class.
                if (jClass.componentType.isPrimitive) {
                    return type
                }
                val argument = Za.m.A0(arguments) as s_2?
                if (argument == null) {
                    throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $kType")
                }
                val variance = argument.a
                // A null variance maps to -1. Both -1 and 1 return the array class as is. Only 2
                // and 3 rebuild from the element type, and any other value throws B_2.
                val mapped = if (variance == null) -1 else x_2.`$SwitchMap$sb$t_2`[variance.ordinal]
                if (mapped != -1 && mapped != 1) {
                    if (mapped != 2 && mapped != 3) {
                        throw B_2()
                    }
                    val elementType = computeJavaType(argument.b!!, false)
                    if (elementType !is Class<*>) {
                        // The type is wrapped only when the element is not a plain Class (e.g. a
                        // parameterized element). A Class element keeps the array class already in
                        // type.
                        type = a_2(elementType)
                    }
                }
                return type
            }
            return createParameterizedType(jClass, arguments)
        }

        @JvmStatic
        fun toBitmap(drawable: Drawable, config: Bitmap.Config?, size: f4.f_2, scale: Int,
                allowInexactSize: Boolean): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // The bitmap is reused only when its config equals the target. The target is
                // ARGB_8888 when config is null or j5.b_2.r(config) holds.
                if (bitmap.config == (if (config != null && !j5.b_2.r(config)) config else Bitmap.Config.ARGB_8888)) {
                    // allowInexactSize returns the bitmap at any size. Otherwise it is reused only
                    // when the computed multiplier is exactly 1.0.
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val original = f4.f_2.c
                    // When size equals f4.f_2.c the bitmap's own width and height are the target,
                    // so only scale can change the multiplier.
                    if (j5.b_2.l(width, height, if (size == original) bitmap.width else i4.e_2.d(size.a, scale),
                            if (size == original) bitmap.height else i4.e_2.d(size.b, scale), scale) == 1.0) {
                        return bitmap
                    }
                }
            }
            val mutated = drawable.mutate()
            val isBitmapDrawable = mutated is BitmapDrawable
            val widthBitmap = (if (isBitmapDrawable) mutated as BitmapDrawable else null)?.bitmap
            var width = widthBitmap?.width ?: mutated.intrinsicWidth
            // Non-positive intrinsic sizes fall back to 512. Example: a drawable reporting -1 by
            // -1 draws at 512 by 512 before scaling.
            var height = 512
            if (width <= 0) {
                width = 512
            }
            val heightBitmap = (if (isBitmapDrawable) mutated as BitmapDrawable else null)?.bitmap
            val intrinsicHeight = heightBitmap?.height ?: mutated.intrinsicHeight
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val original = f4.f_2.c
            val multiplier = j5.b_2.l(width, height, if (size == original) width else i4.e_2.d(size.a, scale),
                if (size == original) height else i4.e_2.d(size.b, scale), scale)
            // Example: width 512 and multiplier 0.5 give nb.a_2.x(256.0).
            val scaledWidth = nb.a_2.x(width * multiplier)
            val scaledHeight = nb.a_2.x(multiplier * height)
            val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight,
                if (config == null || j5.b_2.r(config)) Bitmap.Config.ARGB_8888 else config)
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // Bounds are set to the bitmap size only for drawing and restored afterwards, so the
            // caller's bounds are unchanged on return.
            mutated.setBounds(0, 0, scaledWidth, scaledHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(left, top, right, bottom)
            return bitmap
        }

        @JvmStatic
        fun createComponent(name: String?, value: String?): M6.c_2 {
            val component = v7.a_2(name, value)
            val builder = M6.c_2.b(v7.a_2::class.java)
            // c is set to 1 in both component builders.
            builder.c = 1
            builder.g = M6.a_2(component)
            return builder.b()
        }

        @JvmStatic
        fun createParameterizedType(jClass: Class<*>, arguments: List<*>): w_2 {
            val ownerClass = jClass.declaringClass
            // A top-level class has no declaring class, so the owner is null and all arguments are
            // its own.
            if (ownerClass == null) {
                val types = ArrayList<Type>(Za.o_2.Z(arguments, 10))
                for (argument in arguments) {
                    types.add(argumentType(argument as s_2))
                }
                return w_2(jClass, null, types)
            }
            // A static nested class takes every argument itself and gets the raw owner class, not
            // a parameterized one.
            if (Modifier.isStatic(jClass.modifiers)) {
                val types = ArrayList<Type>(Za.o_2.Z(arguments, 10))
                for (argument in arguments) {
                    types.add(argumentType(argument as s_2))
                }
                return w_2(jClass, ownerClass, types)
            }
            // For an inner (non-static) class, the first typeParameters.size arguments belong to
            // jClass and the rest to its owner. Example: with Outer<A>.Inner<B>, arguments [B, A]
            // and length 1, Inner takes [B] and the owner is built from [A].
            val length = jClass.typeParameters.size
            val ownerType = createParameterizedType(ownerClass, arguments.subList(length, arguments.size))
            val ownArguments = arguments.subList(0, length)
            val types = ArrayList<Type>(Za.o_2.Z(ownArguments, 10))
            for (argument in ownArguments) {
                types.add(argumentType(argument as s_2))
            }
            return w_2(jClass, ownerType, types)
        }

        @JvmStatic
        fun joinToString(list: List<*>, separator: String?, transform: I_2?, mask: Int): String {
            var sep = separator
            var fn = transform
            // Bit 1 of mask forces ", " over separator, and bit 0x20 drops transform. Both
            // override the passed values.
            if (mask and 1 != 0) {
                sep = ", "
            }
            if (mask and 0x20 != 0) {
                fn = null
            }
            val builder = StringBuilder()
            builder.append("")
            val size = list.size
            var count = 0
            for (index in 0 until size) {
                val element = list[index]
                var isText = true
                // The separator goes before every element but the first. An empty list gives "".
                if (++count > 1) {
                    builder.append(sep)
                }
                if (fn != null) {
                    J_2.p(element)
                }
                if (element != null) {
                    isText = element is CharSequence
                }
                if (isText) {
                    // A null element keeps isText true, and StringBuilder.append with a null
                    // CharSequence writes "null".
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }

        /** Formats milliseconds as m:ss. */
        @JvmStatic
        fun formatTime(millis: Int): String {
            // Integer division truncates. Example: 125999 ms gives 125 s, that is minutes 2 and
            // seconds 5 before padding. Minutes are not capped, so 3600000 gives 60, and negative
            // input gives negative parts.
            val seconds = millis / 1000
            // The seconds part goes through ub.i_2.r0 with width 2.
            return (seconds / 60).toString() + ":" + ub.i_2.r0(2, (seconds % 60).toString())
        }

        @JvmStatic
        fun createContextComponent(name: String?, extractor: A5.e_2?): M6.c_2 {
            val builder = M6.c_2.b(v7.a_2::class.java)
            builder.c = 1
            // Unlike createComponent, this declares Context::class.java through M6.l_2.b before
            // the factory is set.
            builder.a(M6.l_2.b(Context::class.java))
            builder.g = s8.c_2(19, name, extractor)
            return builder.b()
        }

        @JvmStatic
        fun argumentType(projection: s_2): Type {
            // A null variance maps to A_2.c with no argument type.
            val variance = projection.a ?: return A_2.c
            val argument = projection.b!!
            val ordinal = variance.ordinal
            val type: Type
            // Ordinal 0 returns the computed type itself. Ordinal 1 puts it second in A_2 and
            // ordinal 2 first. Any other ordinal throws B_2.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw B_2()
                    }
                    type = A_2(computeJavaType(argument, true), null)
                } else {
                    type = A_2(null, computeJavaType(argument, true))
                }
            } else {
                type = computeJavaType(argument, true)
            }
            return type
        }

        @JvmStatic
        fun getActivityResult(bundle: Bundle, key: String?): Any? {
            // From SDK 34 the lookup goes through t1.b_2.a. Below it, getParcelable is untyped and
            // checked by hand.
            if (Build.VERSION.SDK_INT >= 34) {
                return t1.b_2.a(bundle, key)
            }
            val resultClass = ActivityResult::class.java
            val parcelable = bundle.getParcelable<Parcelable>(key)
            // Returns null when the key is missing or holds something other than an
            // ActivityResult.
            return if (!resultClass.isInstance(parcelable)) null else parcelable
        }

        @JvmStatic
        suspend fun readBody(response: ja.b_2) = u6.b_2.G(G5.b_2.E(response.c()))

        /** Fills [buffer] from the packet, throwing when the packet runs out first. */
        @JvmStatic
        fun Aa.d_2.readFully(buffer: ByteBuffer) {
            while (buffer.hasRemaining()) {
                var chunk = p()
                // When the current chunk has fewer than 1 byte left (e - d < 1), r(1, chunk) is
                // asked for one. A null result ends the loop, and the EOFException below follows.
                if (e - d < 1) {
                    chunk = r(1, chunk)
                }
                if (chunk == null) {
                    break
                }
                val remaining = buffer.remaining()
                val available = chunk.c - chunk.b
                // A chunk with more bytes than needed is only partly copied and is not passed to
                // s. Example: 4 bytes needed from a chunk of 8 copies 4 and breaks.
                if (remaining < available) {
                    nb.a_2.v(chunk, buffer, remaining)
                    d = chunk.b
                    break
                }
                // A chunk that fits fully is copied whole and then passed to s before the next one
                // is fetched.
                nb.a_2.v(chunk, buffer, available)
                s(chunk)
            }
            // The message gives how many bytes were still missing, e.g. "10 more bytes required".
            if (buffer.hasRemaining()) {
                throw EOFException("Not enough data in packet to fill buffer: " + buffer.remaining()
                        + " more bytes required")
            }
        }

        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            // A delay of 0 still queues the runnable on the main looper, so it never runs inline,
            // even when already called on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        @JvmStatic
        fun toExtractedText(value: Z0.v_2): ExtractedText {
            val extracted = ExtractedText()
            val text = value.a.a
            extracted.text = text
            extracted.startOffset = 0
            // The whole text is reported from offset 0. A partialStartOffset of -1 marks it as a
            // full replacement, not a partial change.
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = value.b
            extracted.selectionStart = F_2.e(selection)
            extracted.selectionEnd = F_2.d(selection)
            // flags is 1 (ExtractedText.FLAG_SINGLE_LINE) only when the c0 check for '\n' is
            // false.
            extracted.flags = if (!ub.i_2.c0(value.a.a, '\n')) 1 else 0
            return extracted
        }
    }
}
