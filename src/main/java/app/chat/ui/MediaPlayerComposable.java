/*
 * A recompose-scope body shared by two composables, told apart by the constructor that built it.
 * The ChatMsg constructor sets variant 0 and repeats MessageBubbles.chatMessageItem. The String
 * constructor sets variant 1 and repeats DialogComponents.showTopAppBar. The fields are typed
 * loosely as Object and Function so that one class can hold either set of arguments. invoke casts
 * them back to the types each target needs.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bubbles.MessageBubbles;
import chat.models.ChatMsg;
import app.chat.dialogs.DialogComponents;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaPlayerComposable implements Function2 {

    public final /* synthetic */ int variant;
    /**
     * Holds a ChatMsg for variant 0 and a String for variant 1. If the wrong type is stored, the
     * cast in invoke throws ClassCastException.
     */
    public final /* synthetic */ Object content;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean visible;
    public final /* synthetic */ boolean loading;
    /**
     * leading is a Function1 in variant 0 and a Function2 in variant 1. trailing and extra are
     * Function1 in variant 0 and Function0 in variant 1.
     */
    public final /* synthetic */ Function leading;
    public final /* synthetic */ Function0 onAction;
    public final /* synthetic */ Function trailing;
    public final /* synthetic */ Function extra;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int defaultFlags;

    /**
     * In this constructor, enabled comes before the message, and loading sits between leading and
     * trailing.
     */
    public /* synthetic */ MediaPlayerComposable(boolean isEnabled, ChatMsg message, boolean isVisible, Function1 leading, boolean isLoading, Function1 trailing, Function1 extra, Function0 onAction, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.enabled = isEnabled;
        this.content = message;
        this.visible = isVisible;
        this.leading = leading;
        this.loading = isLoading;
        this.trailing = trailing;
        this.extra = extra;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The changed word gets the force bit, and the default mask is passed through
                // unchanged.
                MessageBubbles.chatMessageItem(this.enabled, (ChatMsg) this.content, this.visible, (Function1) this.leading, this.loading, (Function1) this.trailing, (Function1) this.extra, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Same flag handling as variant 0, with the fields cast to the argument types that
                // showTopAppBar expects.
                DialogComponents.showTopAppBar((String) this.content, this.enabled, this.visible, this.loading, (Function2) this.leading, this.onAction, (Function0) this.trailing, (Function0) this.extra, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor sets variant 1 and takes the title string first.
     */
    public MediaPlayerComposable(String content, boolean isEnabled, boolean isVisible, boolean isLoading, Function2 leading, Function0 onAction, Function0 trailing, Function0 extra, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.content = content;
        this.enabled = isEnabled;
        this.visible = isVisible;
        this.loading = isLoading;
        this.leading = leading;
        this.onAction = onAction;
        this.trailing = trailing;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
