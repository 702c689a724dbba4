// Stand-in for the Play Billing library's generated protobuf message; b() is toByteArray().
package com.google.android.gms.internal.play_billing;

public class P0_2 {
    public byte[] b() {
        return new byte[0];
    }
}
