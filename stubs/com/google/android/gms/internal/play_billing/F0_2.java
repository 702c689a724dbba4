// Stand-in for the billing library's logged BillingResult message (response code, debug message,
// result type).
package com.google.android.gms.internal.play_billing;

public class F0_2 {
    public int responseCode;
    public String debugMessage;
    public int type;

    public static D_2 s() {
        return new D_2(new F0_2());
    }

    public static void o(F0_2 message, int responseCode) {
        message.responseCode = responseCode;
    }

    public static void p(F0_2 message, String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public static void r(F0_2 message, int type) {
        message.type = type;
    }
}
