/*
 * Coroutine-style block that, when run, writes a value derived from a path into a ReportDetails
 * title. invoke builds a fresh copy through create and runs its body at once, returning unit
 * without suspending.
 */
package app.textimage;

import analytics.ReportDetails;
import kotlinx.coroutines.CoroutineScope;

public final class PathSlashTrimmer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $path;
    public final ReportDetails $holder;

    public PathSlashTrimmer(String str, ReportDetails reportDetails, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$path = str;
        this.$holder = reportDetails;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies keep the same path and holder; only the continuation changes.
        return new PathSlashTrimmer(this.$path, this.$holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PathSlashTrimmer trimmer = (PathSlashTrimmer) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        trimmer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String path = this.$path;
        // A null path leaves the holder's existing title unchanged.
        if (path != null) {
            this.$holder.reportTitle = kotlin.text.StringsKt.substringAfterLast(path, "/", path);
        }
        return kotlin.Unit.INSTANCE;
    }
}
