package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for OnboardingStateSaver.saveStep. invokeSuspend records the awaited result,
 * flags a resume and re-enters saveStep with this object. The object carries only the label and
 * the result between steps.
 */
public final class OnboardingStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OnboardingStateSaver saver;

    public OnboardingStateContinuation(OnboardingStateSaver onboardingStateSaver, Continuation completion) {
        super(completion);
        this.saver = onboardingStateSaver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The 0 fills saveStep's int parameter only as a placeholder; the resumed step reads its
        // state from this object.
        return this.saver.saveStep(0, this);
    }
}
