/*
 * An abstract action with an enabled check and a handle method.
 */
package unnamed;

public abstract class ActionHandler {
    public abstract boolean isEnabled();

    public abstract void handle();

}
