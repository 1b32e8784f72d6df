// Stand-in for an unidentified guide-overlay library, obfuscated package h.a.a.a (not served by any registry here): only the members this app calls.
package h.a.a.a;

/** Skip listener: the user tapped the guide's skip button. */
public interface c_2 {
    void a();
}
