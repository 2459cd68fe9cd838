/*
 * A named marker value, compared by identity.
 */
package unnamed;

public final class Token {
    public final String name;

    public Token(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + this.name + ">";
    }
}
