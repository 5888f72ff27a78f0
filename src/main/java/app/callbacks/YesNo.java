/*
 * A single-constant enum, so Yes is its only value.
 */
package app.callbacks;

public enum YesNo {
    Yes
}
