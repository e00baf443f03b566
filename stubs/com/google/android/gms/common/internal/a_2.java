// Stand-in for Play services' BaseGmsClient: a client bound to a service, which q() returns.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public abstract class a_2 {
    private final IInterface service;

    protected a_2(IInterface service) {
        this.service = service;
    }

    public IInterface q() {
        return service;
    }
}
