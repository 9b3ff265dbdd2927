/*
 * Base class holding one service object, set once at construction.
 */
package gmscommon;

public class ServiceClient {
    private final Object service;

    public ServiceClient(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
