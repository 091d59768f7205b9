/*
 * Suspension state for SettingsLoader.loadSetting. invokeSuspend saves the awaited result, marks a
 * resume and calls loadSetting again with this object. The object holds only a label and a result,
 * with no saved values.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadLastPageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SettingsLoader loader;

    public LoadLastPageContinuation(SettingsLoader settingsLoader, Continuation completion) {
        super(completion);
        this.loader = settingsLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The null stands in for loadSetting's first argument; on re-entry the step comes from
        // label and the value from result.
        return this.loader.loadSetting(null, this);
    }
}
