package com.dalneto.zhongkedai.base;

import android.app.Activity;

/**
 * Base of the older ui screens.
 */
public class BaseActivity extends Activity {
}
