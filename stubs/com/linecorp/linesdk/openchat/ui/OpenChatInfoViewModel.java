// Stand-in for the LINE login SDK's OpenChatInfoViewModel (com.linecorp.linesdk), written from the app's calls.
package com.linecorp.linesdk.openchat.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The name and description typed on the open-chat creation form. */
public class OpenChatInfoViewModel extends ViewModel {
    public final MutableLiveData<String> chatroomName = new MutableLiveData<>("");
    public final MutableLiveData<String> description = new MutableLiveData<>("");
}
