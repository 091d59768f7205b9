/*
 * Holds one complete colour scheme as 22 long values and gives it value semantics. AppTheme builds
 * a light and a dark instance at class load and picks one per composition. The equals, hashCode
 * and toString methods each walk the same 22 fields in declaration order. Adding or removing a
 * colour means touching the field list, the constructor, all three of those methods, and both
 * constructor calls in AppTheme, because every argument is a long and a misplaced one still
 * compiles.
 */
package app.theme;

import format.StringJoiner;

import hashing.HashCombiner;

import compose.JavaCompose;

public final class AppColors {
    /**
     * Every colour is a long as produced by ColorKt.Color in AppTheme; this class compares and prints the
     * values only through JavaCompose helpers.
     */
    public final long primary;
    public final long border1;
    public final long border2;
    public final long success;
    public final long error;
    public final long warning;
    public final long contentPrimary;
    public final long contentPrimaryVariant;
    public final long contentSecondary;
    public final long contentTertiary;
    public final long contentDisabled;
    public final long contentInverse;
    public final long contentFixed;
    public final long background;
    public final long surfaceLowest;
    public final long surfaceLow;
    public final long surfaceMid;
    public final long surfaceMidVariant;
    public final long surfaceHigh;
    public final long surfaceHighest;
    public final long surfaceTransparent;
    public final long surfaceInverse;

    /**
     * Stores each argument in the same-named field with no checking or conversion; the parameters
     * are positional and share one type, so argument order at each call site alone decides which
     * colour fills which role.
     */
    public AppColors(long primary, long border1, long border2, long success, long error, long warning, long contentPrimary, long contentPrimaryVariant, long contentSecondary, long contentTertiary, long contentDisabled, long contentInverse, long contentFixed, long background, long surfaceLowest, long surfaceLow, long surfaceMid, long surfaceMidVariant, long surfaceHigh, long surfaceHighest, long surfaceTransparent, long surfaceInverse) {
        this.primary = primary;
        this.border1 = border1;
        this.border2 = border2;
        this.success = success;
        this.error = error;
        this.warning = warning;
        this.contentPrimary = contentPrimary;
        this.contentPrimaryVariant = contentPrimaryVariant;
        this.contentSecondary = contentSecondary;
        this.contentTertiary = contentTertiary;
        this.contentDisabled = contentDisabled;
        this.contentInverse = contentInverse;
        this.contentFixed = contentFixed;
        this.background = background;
        this.surfaceLowest = surfaceLowest;
        this.surfaceLow = surfaceLow;
        this.surfaceMid = surfaceMid;
        this.surfaceMidVariant = surfaceMidVariant;
        this.surfaceHigh = surfaceHigh;
        this.surfaceHighest = surfaceHighest;
        this.surfaceTransparent = surfaceTransparent;
        this.surfaceInverse = surfaceInverse;
    }

    /**
     * Plain accessor for contentPrimary; the field is public too, so callers may read it either
     * way.
     */
    public final long getContentPrimary() {
        return contentPrimary;
    }

    /**
     * Plain accessor for success; only this field and contentPrimary have getters.
     */
    public final long getSuccess() {
        return success;
    }

    /**
     * Compares field by field with JavaCompose.colorEquals in declaration order and returns false at the first field
     * where that call returns false, so two schemes are equal only when all 22 pairs pass.
     */
    @Override
    public final boolean equals(Object other) {
        // Identity shortcut: the same instance is equal without any field being read.
        if (this == other) {
            return true;
        }
        // Rejects null and every other type, since instanceof is false for null, so the cast below
        // cannot fail.
        if (!(other instanceof AppColors)) {
            return false;
        }
        AppColors colors = (AppColors) other;
        if (!JavaCompose.colorEquals(primary, colors.primary)) {
            return false;
        }
        if (!JavaCompose.colorEquals(border1, colors.border1)) {
            return false;
        }
        if (!JavaCompose.colorEquals(border2, colors.border2)) {
            return false;
        }
        if (!JavaCompose.colorEquals(success, colors.success)) {
            return false;
        }
        if (!JavaCompose.colorEquals(error, colors.error)) {
            return false;
        }
        if (!JavaCompose.colorEquals(warning, colors.warning)) {
            return false;
        }
        if (!JavaCompose.colorEquals(contentPrimary, colors.contentPrimary)) {
            return false;
        }
        if (!JavaCompose.colorEquals(contentPrimaryVariant, colors.contentPrimaryVariant)) {
            return false;
        }
        if (!JavaCompose.colorEquals(contentSecondary, colors.contentSecondary)) {
            return false;
        }
        if (!JavaCompose.colorEquals(contentTertiary, colors.contentTertiary)) {
            return false;
        }
        if (!JavaCompose.colorEquals(contentDisabled, colors.contentDisabled)) {
            return false;
        }
        if (!JavaCompose.colorEquals(contentInverse, colors.contentInverse)) {
            return false;
        }
        if (!JavaCompose.colorEquals(contentFixed, colors.contentFixed)) {
            return false;
        }
        if (!JavaCompose.colorEquals(background, colors.background)) {
            return false;
        }
        if (!JavaCompose.colorEquals(surfaceLowest, colors.surfaceLowest)) {
            return false;
        }
        if (!JavaCompose.colorEquals(surfaceLow, colors.surfaceLow)) {
            return false;
        }
        if (!JavaCompose.colorEquals(surfaceMid, colors.surfaceMid)) {
            return false;
        }
        if (!JavaCompose.colorEquals(surfaceMidVariant, colors.surfaceMidVariant)) {
            return false;
        }
        if (!JavaCompose.colorEquals(surfaceHigh, colors.surfaceHigh)) {
            return false;
        }
        if (!JavaCompose.colorEquals(surfaceHighest, colors.surfaceHighest)) {
            return false;
        }
        if (!JavaCompose.colorEquals(surfaceTransparent, colors.surfaceTransparent)) {
            return false;
        }
        if (!JavaCompose.colorEquals(surfaceInverse, colors.surfaceInverse)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same 22 fields that equals reads into one int, in the same order. The first field
     * is hashed with Long.hashCode and multiplied by 31. The next twenty are merged through
     * HashCombiner.combine with factor 31, and the last is added without a multiplier.
     */
    @Override
    public final int hashCode() {
        // Seed step: a primary whose Long.hashCode is 5 starts result at 5 * 31 = 155.
        int result = Long.hashCode(primary) * 31;
        result = HashCombiner.combine(result, 31, border1);
        result = HashCombiner.combine(result, 31, border2);
        result = HashCombiner.combine(result, 31, success);
        result = HashCombiner.combine(result, 31, error);
        result = HashCombiner.combine(result, 31, warning);
        result = HashCombiner.combine(result, 31, contentPrimary);
        result = HashCombiner.combine(result, 31, contentPrimaryVariant);
        result = HashCombiner.combine(result, 31, contentSecondary);
        result = HashCombiner.combine(result, 31, contentTertiary);
        result = HashCombiner.combine(result, 31, contentDisabled);
        result = HashCombiner.combine(result, 31, contentInverse);
        result = HashCombiner.combine(result, 31, contentFixed);
        result = HashCombiner.combine(result, 31, background);
        result = HashCombiner.combine(result, 31, surfaceLowest);
        result = HashCombiner.combine(result, 31, surfaceLow);
        result = HashCombiner.combine(result, 31, surfaceMid);
        result = HashCombiner.combine(result, 31, surfaceMidVariant);
        result = HashCombiner.combine(result, 31, surfaceHigh);
        result = HashCombiner.combine(result, 31, surfaceHighest);
        result = HashCombiner.combine(result, 31, surfaceTransparent);
        // surfaceInverse is added rather than combined, so the result is
        // Long.hashCode(surfaceInverse) plus the running value; int overflow wraps as Java
        // defines.
        return Long.hashCode(surfaceInverse) + result;
    }

    /**
     * Builds a dump that starts with the label ColorScheme rather than the class name. Each
     * appendColor call receives one field's value together with the label that introduces the
     * following field, so labels run one step ahead of values: primary is paired with ",
     * border1=", border1 with ", border2=", and so on.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ColorScheme(primary=");
        StringJoiner.appendColor(primary, ", border1=", builder);
        StringJoiner.appendColor(border1, ", border2=", builder);
        StringJoiner.appendColor(border2, ", success=", builder);
        StringJoiner.appendColor(success, ", error=", builder);
        StringJoiner.appendColor(error, ", warning=", builder);
        StringJoiner.appendColor(warning, ", contentPrimary=", builder);
        StringJoiner.appendColor(contentPrimary, ", contentPrimaryVariant=", builder);
        StringJoiner.appendColor(contentPrimaryVariant, ", contentSecondary=", builder);
        StringJoiner.appendColor(contentSecondary, ", contentTertiary=", builder);
        StringJoiner.appendColor(contentTertiary, ", contentDisabled=", builder);
        StringJoiner.appendColor(contentDisabled, ", contentInverse=", builder);
        StringJoiner.appendColor(contentInverse, ", contentFixed=", builder);
        StringJoiner.appendColor(contentFixed, ", background=", builder);
        StringJoiner.appendColor(background, ", surfaceLowest=", builder);
        StringJoiner.appendColor(surfaceLowest, ", surfaceLow=", builder);
        StringJoiner.appendColor(surfaceLow, ", surfaceMid=", builder);
        StringJoiner.appendColor(surfaceMid, ", surfaceMidVariant=", builder);
        StringJoiner.appendColor(surfaceMidVariant, ", surfaceHigh=", builder);
        StringJoiner.appendColor(surfaceHigh, ", surfaceHighest=", builder);
        StringJoiner.appendColor(surfaceHighest, ", surfaceTransparent=", builder);
        StringJoiner.appendColor(surfaceTransparent, ", surfaceInverse=", builder);
        // The last field has no label after it, so it is formatted through JavaCompose.colorToString directly and the
        // closing parenthesis is appended here.
        return builder.append(JavaCompose.colorToString(surfaceInverse)).append(')').toString();
    }
}
