// Stand-in for the LINE login SDK's OpenChatInfoViewModel (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.openchat.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The name and description typed on the open-chat creation form. */
public class OpenChatInfoViewModel extends ViewModel {
    public final MutableLiveData<String> chatroomName = new MutableLiveData<>("");
    public final MutableLiveData<String> description = new MutableLiveData<>("");

    /** Where the form keeps what was typed, and the client that creates the chat; null when built without them. */
    public final SharedPreferences sharedPreferences;
    public final com.linecorp.linesdk.api.LineApiClient lineApiClient;

    public OpenChatInfoViewModel() {
        this(null, null);
    }

    public OpenChatInfoViewModel(SharedPreferences sharedPreferences, com.linecorp.linesdk.api.LineApiClient lineApiClient) {
        this.sharedPreferences = sharedPreferences;
        this.lineApiClient = lineApiClient;
    }
}
