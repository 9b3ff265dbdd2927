/*
 * Callback access to one location listener registration and its completion.
 */
package locationclient;

import gmsapi.ListenerRegistration;

public interface ListenerAccess {
    ListenerRegistration holder();

    void replaceHolder(ListenerRegistration registration);

    void complete();
}
