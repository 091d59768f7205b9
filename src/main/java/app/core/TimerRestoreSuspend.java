/*
 * A three-state coroutine driven by step. Step 0 reads the first snapshot of the repository's
 * DataStore, step 1 examines it, and step 2 is where it resumes after the clearing edit. Missing
 * values have defaults: a timer with no start time uses the current time and one with no duration
 * uses 0. So an active timer with neither value stored counts as expired at once. The snapshot is
 * kept in store and the chosen start in timerStart.
 */
package app.core;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowKt;
import np.dcc.protect.EntryPoint;

/**
 * Coroutine that restores timer state for the repository: it reads the stored timer and, when an
 * active timer has run out (its start plus its duration is past), marks it inactive through
 * ClearTimerActive.
 */
public final class TimerRestoreSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public long timerStart;
    public int step;
    public Object store;
    public final SettingsRepository repository;

    // Registers the native implementations of the methods below.
    static {
        EntryPoint.stub(10);
    }

    public TimerRestoreSuspend(SettingsRepository repository, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object p0, kotlin.coroutines.Continuation p1) {
        return new TimerRestoreSuspend(this.repository, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((TimerRestoreSuspend) create(p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.step) {
            case 0:
                ResultKt.throwOnFailure(p0);
                // step is set before first() so that a suspended read resumes in case 1 with the
                // snapshot as p0.
                this.step = 1;
                p0 = FlowKt.first(this.repository.getDataStore().getData(), this);
                if (p0 == suspended) {
                    return suspended;
                }
                // fall through with the stored values
            case 1:
                ResultKt.throwOnFailure(p0);
                this.store = p0;
                Preferences prefs = (Preferences) p0;
                // A missing or false flag ends the run with nothing written.
                if (!Boolean.TRUE.equals(prefs.get(PreferenceKeys.timerIsActive))) {
                    break;
                }
                long now = System.currentTimeMillis();
                Long start = (Long) prefs.get(PreferenceKeys.timerStartTime);
                Long duration = (Long) prefs.get(PreferenceKeys.timerDuration);
                this.timerStart = start != null ? start : now;
                // Example: start 1000, duration 500 and now 1400 give 1500 > 1400, so the timer is
                // still running; at now 1500 or later the flag is cleared.
                if (this.timerStart + (duration != null ? duration : 0L) > now) {
                    break;
                }
                // Set before edit so a suspended edit resumes in case 2 and does not clear the
                // flag twice.
                this.step = 2;
                if (PreferencesKt.edit(this.repository.getDataStore(), new ClearTimerActive(2, null), this) == suspended) {
                    return suspended;
                }
                break;
            case 2:
                ResultKt.throwOnFailure(p0);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
