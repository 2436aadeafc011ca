// Stand-in for the LINE login SDK's CreateOpenChatActivity (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.openchat.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;

/** Host screen of the open-chat creation form. */
public class CreateOpenChatActivity extends AppCompatActivity {

    /** The LINE API client of the channel whose id the starting intent carries ("arg_channel_id"). */
    public final kotlin.Lazy<LineApiClient> a = kotlin.LazyKt.lazy(
            () -> new LineApiClientBuilder(this, getIntent().getStringExtra("arg_channel_id")).build());
}
