/*
 * Single callback receiving an untyped client object and task source.
 */
package gmsapi;

public interface RemoteInvocation {
    void invoke(Object client, Object taskSource);
}
