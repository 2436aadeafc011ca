// Stand-in for the LINE login SDK's CreateOpenChatActivity (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.openchat.ui;

import androidx.appcompat.app.AppCompatActivity;

/** Host screen of the open-chat creation form. */
public class CreateOpenChatActivity extends AppCompatActivity {
}
