/*
 * Stand-in for the logger factory of an outside logging library (its obfuscated name kept):
 * gives a logger that writes under the given tag.
 */
package app.model;

public class auz {

    public static auy a(String tag) {
        return new auy(tag);
    }
}
