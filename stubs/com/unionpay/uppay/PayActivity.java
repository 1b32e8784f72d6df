// Stand-in for the UnionPay plugin SDK (not served by any registry here; the real SDK cannot be had
// here): only the members this app calls. The plugin's pay screen, used only as a class literal.
package com.unionpay.uppay;

import android.app.Activity;

public class PayActivity extends Activity {
}
