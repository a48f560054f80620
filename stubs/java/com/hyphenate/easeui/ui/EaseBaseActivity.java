/*
 * Stand-in for EaseUI's EaseBaseActivity: the AppCompatActivity the chat screens extend.
 */
package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}
