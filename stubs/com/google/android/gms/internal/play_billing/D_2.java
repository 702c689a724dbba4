// Stand-in for the billing library's shaded protobuf message builder: b is the message being
// built, c() readies it for a change, a() returns it.
package com.google.android.gms.internal.play_billing;

public class D_2 {
    public final Object b;

    public D_2(Object message) {
        this.b = message;
    }

    public void c() {
    }

    public Object a() {
        return b;
    }
}
