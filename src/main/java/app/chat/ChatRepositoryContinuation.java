/*
 * Suspension state for ChatRepositoryImpl.sendChat. invokeSuspend saves the awaited result, marks
 * a resume and re-enters sendChat with this object. It then adapts the value that call returns
 * before passing it on.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatRepositoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatRepositoryImpl repository;

    public ChatRepositoryContinuation(ChatRepositoryImpl chatRepositoryImpl, Continuation completion) {
        super(completion);
        this.repository = chatRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the callee to resume instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The nulls and false stand in for sendChat's nine arguments; the resumed call takes its
        // state from this object.
        Object objSendChat = this.repository.sendChat(null, null, null, null, false, null, null, null, null, this);
        // The suspension marker goes back unwrapped so the caller suspends too. Any finished value
        // is wrapped in a new Ya.n_2 first.
        return objSendChat == CoroutineSingletons.COROUTINE_SUSPENDED ? objSendChat : new Ya.n_2(objSendChat);
    }
}
