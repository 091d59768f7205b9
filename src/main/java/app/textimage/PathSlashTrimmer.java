/*
 * Coroutine-style block that, when run, writes a value derived from a path into a ReportDetails
 * title. invoke builds a fresh copy through create and runs its body at once, returning unit
 * without suspending.
 */
package app.textimage;

import app.analytics2.ReportDetails;
import wb.E_2;

public final class PathSlashTrimmer extends eb.j_2 implements lb.e_2 {
    public final String $path;
    public final ReportDetails $holder;

    public PathSlashTrimmer(String str, ReportDetails reportDetails, cb.d_2 continuation) {
        super(2, continuation);
        this.$path = str;
        this.$holder = reportDetails;
    }

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        // Copies keep the same path and holder; only the continuation changes.
        return new PathSlashTrimmer(this.$path, this.$holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PathSlashTrimmer trimmer = (PathSlashTrimmer) create((E_2) obj, (cb.d_2) obj2);
        Ya.C_2 unit = Ya.C_2.a;
        trimmer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ya.a_2.f(obj);
        String path = this.$path;
        // A null path leaves the holder's existing title unchanged.
        if (path != null) {
            this.$holder.title = ub.i_2.G0(path, "/");
        }
        return Ya.C_2.a;
    }
}
