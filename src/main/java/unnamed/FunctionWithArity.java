/*
 * A function object that reports how many arguments it takes.
 */
package unnamed;

public interface FunctionWithArity {
    int getArity();
}
