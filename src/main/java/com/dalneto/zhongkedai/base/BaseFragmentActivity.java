package com.dalneto.zhongkedai.base;

import android.support.v4.app.FragmentActivity;

/** Base of the legacy fragment screens (ui/ContactActivity). */
public class BaseFragmentActivity extends FragmentActivity {
}
