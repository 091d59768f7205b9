package app.util.sequence

/**
 * Yields `initial`, then each value accumulated by applying `transform` to the previous value and the next element of `source`.
 */
suspend inline fun <T, R> SequenceScope<R>.mapEach(
    initial: R,
    source: Sequence<T>,
    crossinline transform: (R, T) -> R,
) {
    var acc = initial
    // initial is yielded before source is read, so an empty source yields exactly one value.
    yield(acc)
    for (item in source) {
        // With initial 0, source 1, 2, 3 and addition, the yields are 0, 1, 3, 6.
        acc = transform(acc, item)
        yield(acc)
    }
}
