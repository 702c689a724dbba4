// Stand-in for the billing library's logged API-failure message (result, operation, details).
package com.google.android.gms.internal.play_billing;

public class A0_2 {
    public F0_2 result;
    public int operation;
    public N0_2 details;

    public static D_2 s() {
        return new D_2(new A0_2());
    }

    public static void p(A0_2 message, F0_2 result) {
        message.result = result;
    }

    public static void r(A0_2 message, int operation) {
        message.operation = operation;
    }

    public static void q(A0_2 message, N0_2 details) {
        message.details = details;
    }
}
