/*
 * Feeds WebView page events back into the owning ExternalWebFragment. Loading progress goes to the
 * fragment's progress bar, and a readable page title goes to both the toolbar and the view model.
 * File-upload requests go to a system chooser. The WebView's upload callback is parked on the
 * fragment so that the chooser's result, returned under request code 1001, can be delivered to it
 * later.
 */
package com.belvenix.app.ui.web

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Patterns
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class ExternalWebChromeClient(val fragment: ExternalWebFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if(fragment.isViewDestroyed()){
            return
        }
        // Progress 100 is skipped here because hiding the bar at completion is left to
        // ExternalWebViewClient.onPageFinished.
        if (newProgress != 100) {
            fragment.binding.progressBar.progress=newProgress
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)

        if (fragment.activity != null) {
            // Titles that match the web-URL pattern are ignored, so the toolbar and pageTitle keep
            // the last readable title.
            if (!Patterns.WEB_URL.matcher(title).matches()) {
                fragment.binding.toolbar.title = title
                fragment.viewModel.pageTitle.setValue(title)
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The callback is stored before the chooser launches so the fragment's result handler can
        // answer the WebView. Returning true tells WebView the request is being handled.
        fragment.filePathCallback = filePathCallback
        val intentFile = Intent(Intent.ACTION_GET_CONTENT)
        intentFile.addCategory(Intent.CATEGORY_OPENABLE)
        intentFile.putExtra("data", true)
        intentFile.type = "*/*"
        intentFile.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        fragment.startActivityForResult(Intent.createChooser(intentFile, ""), 1001)
        return true
    }
}
