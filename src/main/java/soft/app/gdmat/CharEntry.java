/*
 * Pairs one character with a string; both fields are public and mutable, and neither starts with a
 * set value.
 */
package soft.app.gdmat;

final class CharEntry {
    
    public char character;
    public String text;
    
};
