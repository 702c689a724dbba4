// Stand-in for the billing library's logged API-success message (operation, details).
package com.google.android.gms.internal.play_billing;

public class D0_2 {
    public int operation;
    public N0_2 details;

    public static D_2 q() {
        return new D_2(new D0_2());
    }

    public static void p(D0_2 message, int operation) {
        message.operation = operation;
    }

    public static void o(D0_2 message, N0_2 details) {
        message.details = details;
    }
}
