/*
 * An empty activity that adds nothing to the Activity base class.
 */
package com.alrerex.appcloner;

import android.app.Activity;

public class MainActivity extends Activity {
}
