/*
 * Settings type with no state or behavior of its own.
 */
package settings;

public class AppSettings {
}
