/*
 * A WebView subclass whose activity constructor looks up an existing view by id and applies a
 * fixed set of WebView settings and clients to it. Every later call (setHtmlPath, addPlugins,
 * loadUrlRender, getRenderer) acts on that looked-up view, not on the instance itself. The
 * layout-inflation constructor skips the lookup, so the renderer field stays null there and those
 * methods only work on instances built with the activity constructor. padJsCoreName starts as
 * "corepad" and is replaced when setHtmlPath is called.
 */
package ir.ralnorio.core_pad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

public class Renderer extends WebView {

    /**
     * The view found by id that all settings, loads and interfaces go to. It can be a different
     * object from this one.
     */
    Renderer renderer;
    private String padJsCoreName="corepad";
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Renderer(Activity activity, int rendererId) {
        super(activity);
        // The id must name a Renderer in the activity's current layout. A missing id gives null
        // and init then throws a NullPointerException.
        this.renderer = activity.findViewById(rendererId);
        init();
    }

    public Renderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init(){
        renderer.getSettings().setJavaScriptEnabled(true);
        renderer.getSettings().setAllowFileAccessFromFileURLs(false);
        renderer.getSettings().setDomStorageEnabled(true);
        renderer.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        renderer.getSettings().setUseWideViewPort(true);
        renderer.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        renderer.setWebChromeClient(new WebChromeClient());
        renderer.getSettings().setAllowFileAccess(true);
        renderer.getSettings().setAllowContentAccess(true);
        renderer.getSettings().setEnableSmoothTransition(true);
        renderer.getSettings().setAllowUniversalAccessFromFileURLs(false);
        renderer.getSettings().setDomStorageEnabled(true);
        renderer.getSettings().setUseWideViewPort(true);
        renderer.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        renderer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        renderer.getSettings().setDatabaseEnabled(true);
        // Overwrites the ON_DEMAND set above. For each repeated setting in this sequence, the last
        // call is the one in effect.
        renderer.getSettings().setPluginState(WebSettings.PluginState.ON);
        renderer.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        renderer.getSettings().setDefaultFontSize(16);
        renderer.getSettings().setTextZoom(100);
        renderer.getSettings().setAllowFileAccess(true);
        renderer.getSettings().setAllowFileAccessFromFileURLs(false);
        renderer.getSettings().setAllowUniversalAccessFromFileURLs(false);
        renderer.getSettings().setJavaScriptEnabled(true);
        // Each override only calls through to WebViewClient, so loading, SSL and error handling
        // keep their default behaviour.
        renderer.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * The page load starts before the name is stored. getPadJsCoreName returns "corepad" until
     * this is first called.
     */
    public void setHtmlPath(String htmlPath,String padJsCoreName) {
        renderer.loadUrl(htmlPath);
        this.padJsCoreName=padJsCoreName;
    }

    public void addPlugins(Object objectPlugin){
        // Exposes the object to page JavaScript under its class's simple name. For example, a
        // plugin_fingerprint instance becomes window.plugin_fingerprint, and only its
        // @JavascriptInterface methods are callable.
        renderer.addJavascriptInterface(objectPlugin, objectPlugin.getClass().getSimpleName());
    }

    /**
     * The string goes straight to loadUrl, so a "javascript:" URL runs script in the page already
     * loaded.
     */
    public void loadUrlRender(String javascriptFunction){
        renderer.loadUrl(javascriptFunction);
    }

    public String getPadJsCoreName(){
        return padJsCoreName;
    }

    public Renderer getRenderer(){
        return this.renderer;
    }

}
