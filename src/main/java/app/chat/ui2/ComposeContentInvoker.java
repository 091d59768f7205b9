/*
 * Holds every argument of one ChatInputComponents.audioAttachment call and repeats that call each
 * time it is invoked with a Composer. The untyped Function2 entry point casts the composer,
 * unboxes the int and delegates to the typed invoke. The typed invoke passes the stored values
 * together with recomputed flag words to audioAttachment. Nothing changes between runs beyond what
 * was captured at construction.
 */
package app.chat.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

import chat.models.RecordedAudioFile;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {
  public final float $elevation;
  public final Function1 $onChange;
  public final Function0<Unit> $onConfirm;
  public final Function0<Unit> $onDismiss;
  public final Function0<Unit> $onEnter;
  public final Function0<Unit> $onExit;
  public final Function0<Unit> $onExpire;
  public final Modifier $host;
  public final boolean $enabled;
  public final boolean $readOnly;
  public final long $durationMillis;
  public final RecordedAudioFile $theme;
  public final long $timeoutMillis;
  /**
   * Changed-flag bits from the original call; invoke forces bit 0 on before passing them on.
   */
  public final int $$changed;
  /**
   * Bit mask for the original call's defaulted parameters; invoke passes it through
   * updateChangedFlags without OR-ing anything into it.
   */
  public final int $$default;

  public ComposeContentInvoker(final Modifier host, final RecordedAudioFile theme, final boolean enabled, final boolean readOnly, final float elevation, final long durationMillis, final long timeoutMillis, final Function0<Unit> onEnter, final Function0<Unit> onExit, final Function0<Unit> onConfirm, final Function0<Unit> onExpire, final Function1 onChange, final Function0<Unit> onDismiss, int changed, int defaults) {
    this.$host = host;
    this.$theme = theme;
    this.$enabled = enabled;
    this.$readOnly = readOnly;
    this.$elevation = elevation;
    this.$durationMillis = durationMillis;
    this.$timeoutMillis = timeoutMillis;
    this.$onEnter = onEnter;
    this.$onExit = onExit;
    this.$onConfirm = onConfirm;
    this.$onExpire = onExpire;
    this.$onChange = onChange;
    this.$onDismiss = onDismiss;
    this.$$changed = changed;
    this.$$default = defaults;
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    // Throws ClassCastException unless p1 is a Composer and p2 is a Number; only the int part of
    // p2 is used.
    invoke((Composer) p1, ((Number) p2).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer composer, final int changed) {
    final Modifier host = this.$host;
    final RecordedAudioFile theme = this.$theme;
    final boolean enabled = this.$enabled;
    final boolean readOnly = this.$readOnly;
    final float elevation = this.$elevation;
    final long durationMillis = this.$durationMillis;
    final long timeoutMillis = this.$timeoutMillis;
    final Function0<Unit> onEnter = this.$onEnter;
    final Function0<Unit> onExit = this.$onExit;
    final Function0<Unit> onConfirm = this.$onConfirm;
    final Function0<Unit> onExpire = this.$onExpire;
    final Function1 onChange = this.$onChange;
    final Function0<Unit> onDismiss = this.$onDismiss;
    // ORs in 0x1 before updateChangedFlags; for example a stored 0x6 becomes 0x7 first.
    final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
    final int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
    // The argument order must match audioAttachment's parameter list, with the composer and both
    // flag words last. Several neighbours share a type, so swapping durationMillis and
    // timeoutMillis (both long) or any two Function0 callbacks would still compile but pass the
    // wrong values.
    ChatInputComponents.audioAttachment(host, theme, enabled, readOnly, elevation, durationMillis, timeoutMillis, onEnter, onExit, onConfirm, onExpire, onChange, onDismiss, composer, changedFlags, defaultFlags);
  }
}
