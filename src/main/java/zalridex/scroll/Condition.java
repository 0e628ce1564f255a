/*
 * Yes-or-no check that can gate a change once scroll progress is full.
 */
package zalridex.scroll;

public interface Condition {
    boolean complete();
}
