/*
 * Produces a follow-up task from a successful task's result.
 */
package tasks;

public interface SuccessStep {
    TaskHandle then(Object result);
}
