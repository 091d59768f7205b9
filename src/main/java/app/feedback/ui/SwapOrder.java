/*
 * Names the two orders of the before and after content.
 */
package app.feedback.ui;

public enum SwapOrder {
    BeforeAfter,
    AfterBefore
}
