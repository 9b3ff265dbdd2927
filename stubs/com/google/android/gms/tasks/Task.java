// Stand-in for play-services-tasks Task.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract void addOnCompleteListener(Executor executor, OnCompleteListener listener);

    public abstract Task continueWithTask(Executor executor, Continuation continuation);

    public abstract s1.s_2 onSuccessTask(SuccessContinuation continuation);
}
