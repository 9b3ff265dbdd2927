/*
 * Builds a location registration whose key is a ListenerKey of the listener and type. Equal pairs
 * give equal keys, so a later removal by key finds it.
 */
package listeners;

import gmsapi.ListenerKey;
import gmsapi.ListenerRegistration;

import java.util.concurrent.Executor;

public class HolderFactory {
    public static ListenerRegistration create(Object listener, String type, Executor executor) {
        return new ListenerRegistration(listener, executor, new ListenerKey(listener, type));
    }
}
