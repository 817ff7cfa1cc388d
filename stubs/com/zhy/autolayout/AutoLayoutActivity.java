// Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout; not served). The real one swaps layouts for
// screen-scaled copies; this plain stand-in is the AppCompatActivity BaseActivity extends, with layouts used as written.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
