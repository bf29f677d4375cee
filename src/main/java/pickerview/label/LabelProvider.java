/*
 * Lets an object supply a single label string through getLabel.
 */
package pickerview.label;

public interface LabelProvider {
    String getLabel();

}
