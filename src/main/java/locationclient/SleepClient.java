package locationclient;

/**
 * Declares no fields or methods, and instances hold no state.
 */
public class SleepClient {
}
