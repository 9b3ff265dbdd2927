/*
 * A token whose cancel state is always false. A listener passed to onCanceledRequested goes
 * through Objects2.checkParam, is not stored, and the same token is returned.
 */
package com.calrira.locus;

import runtime.Objects2;

import tasks.CancelListener;
import tasks.CancelToken;

public final class EmptyCancellationToken extends CancelToken {
    @Override
    public CancelToken onCanceledRequested(CancelListener listener) {
        Objects2.checkParam(listener, "p0");
        return this;
    }

    @Override
    public boolean isCancellationRequested() {
        return false;
    }
}
