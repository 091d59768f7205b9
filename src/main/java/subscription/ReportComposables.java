package subscription;

import h0.a_2;

public abstract class ReportComposables {
    public static final a_2 ACTION;
    public static final a_2 CANCEL;
    public static final a_2 REPORT_IMAGE = new a_2(1464196552, ReportImageContent.INSTANCE, false);
    public static final a_2 SUBMIT;

    static {
        PaywallButtons paywallButtons = PaywallButtons.ACTION;
        ACTION = new a_2(184295916, paywallButtons, false);
        PaywallButtons paywallButtons2 = PaywallButtons.CANCEL;
        CANCEL = new a_2(1441691510, paywallButtons2, false);
        PaywallButtons paywallButtons3 = PaywallButtons.SUBMIT;
        SUBMIT = new a_2(1086470701, paywallButtons3, false);
    }
}
