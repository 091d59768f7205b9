/*
 * Holds four composable content lambdas made once at class load, each under a fixed key: the
 * report image from ReportImageContent and the action, cancel and submit contents taken from
 * PaywallButtons.
 */
package subscription;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.subscription.PaywallButtons;

public abstract class ReportComposables {
    public static final ComposableLambda ACTION;
    public static final ComposableLambda CANCEL;
    public static final ComposableLambda REPORT_IMAGE = ComposableLambdaKt.composableLambdaInstance(1464196552, false, ReportImageContent.INSTANCE);
    public static final ComposableLambda SUBMIT;

    static {
        // REPORT_IMAGE is already set by its declaration before this block runs; these three take
        // their content from the PaywallButtons companion.
        Object paywallButtons = PaywallButtons.Companion.getACTION();
        ACTION = ComposableLambdaKt.composableLambdaInstance(184295916, false, paywallButtons);
        Object paywallButtons2 = PaywallButtons.Companion.getCANCEL();
        CANCEL = ComposableLambdaKt.composableLambdaInstance(1441691510, false, paywallButtons2);
        Object paywallButtons3 = PaywallButtons.Companion.getSUBMIT();
        SUBMIT = ComposableLambdaKt.composableLambdaInstance(1086470701, false, paywallButtons3);
    }
}
