// Stand-in for the billing library's logged operation details message.
package com.google.android.gms.internal.play_billing;

public class N0_2 {
    public int kind;

    public static D_2 p() {
        return new D_2(new N0_2());
    }

    public static void o(N0_2 message, int kind) {
        message.kind = kind;
    }
}
