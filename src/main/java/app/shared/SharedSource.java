/*
 * The interface's only member is a constant holding its own SharedInstance, separate from
 * SharedInstance.instance.
 */
package app.shared;

public interface SharedSource {

    SharedInstance shared = new SharedInstance();
}
