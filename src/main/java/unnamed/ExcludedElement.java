/*
 * A subclass of Element that adds no fields or methods.
 */
package unnamed;

public class ExcludedElement extends Element {
}
