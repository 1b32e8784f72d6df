// Stand-in for the Umeng analytics SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. Just the GENDER enum.
package com.umeng.analytics.social;

public class UMPlatformData {
    public enum GENDER {
        MALE, FEMALE
    }
}
