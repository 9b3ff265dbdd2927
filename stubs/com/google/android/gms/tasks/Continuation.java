// Stand-in for play-services-tasks Continuation (the continueWithTask form).
package com.google.android.gms.tasks;

public interface Continuation {
    Task then(Task task) throws Exception;
}
