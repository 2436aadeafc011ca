// Stand-in for the data-binding ids class of the LINE login SDK (com.linecorp.linesdk.BR), written from the app's calls.
package com.linecorp.linesdk;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
