// Stand-in for an unidentified guide-overlay library, obfuscated package h.a.a.a (not served by any registry here): only the members this app calls.
package h.a.a.a;

import android.view.View;

/** Target click listener: the user tapped the highlighted view. */
public interface e_2 {
    void a(View target);
}
