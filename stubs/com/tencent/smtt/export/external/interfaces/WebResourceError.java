// Stand-in for the Tencent X5 (TBS) SDK (not served by any registry here; the real SDK cannot be
// had here): only the members this app calls. The app uses WebResourceError as a type only.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
