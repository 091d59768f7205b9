/*
 * Holds the resume point and saved values for a suspended SliderState.fling call, and re-enters
 * fling with itself when resumed.
 */
package app.feedback.ui;

public final class FlingContinuation extends eb.c_2 {

    public SliderState savedState;
    public float savedX;
    public float savedY;
    public Object result;
    public int label;
    public final SliderState state;

    public FlingContinuation(SliderState state, cb.d_2 continuation) {
        super(continuation);
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before re-entering, and fling gets only zeros besides this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.state.fling(0L, 0L, 0.0f, 0.0f, this);
    }
}
