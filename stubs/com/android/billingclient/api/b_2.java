// Stands in for Play Billing's client implementation under the name the payment code uses (b_2).
// No billing service runs here: the client never connects, so setup answers "billing unavailable",
// it is never ready, every call answers unavailable and nothing is bought.
// Only a test's own call (setTestPurchase) puts a bought purchase on the account: then setup answers OK on the
// main thread, as Play's client does, the in-app purchase query answers it, the product query knows the products and
// a billing flow answers the purchases on the account as bought, and consuming one takes it off the account.
// It reports to GooglePlayPayment and logs through LayoutMetrics.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import app.book.dao.LayoutMetrics;
import group.deny.platform_google.payment.GooglePlayPayment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class b_2 extends BillingClient {
    /** The connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;

    /** The purchase-broadcast receivers and their context, while connected. */
    public Broadcasts d;

    public final Context e;

    /** The client's event log. */
    public final LayoutMetrics f;

    /** The bound billing service. */
    public IBinder g;

    /** The connection to the billing service while bound. */
    public Connection h;

    /** Whether the service supports product details (feature 10). */
    public boolean q;

    /** The client's background executor while connected. */
    public ExecutorService v;

    /** Told of purchase updates (never, here). */
    public final GooglePlayPayment listener;

    /** The bought purchases on the account, by token: only setTestPurchase puts one here. */
    private static final Map<String, Purchase> PURCHASES = new LinkedHashMap<>();

    /**
     * For tests: a bought, unacknowledged in-app purchase of productId with purchaseToken is on the account.
     * Play's record of it, which the API stand-in checks a reported token against, is the system property
     * "billing.standin.purchase.<token>" (the two stand-ins are loaded by different class loaders).
     */
    public static void setTestPurchase(String productId, String purchaseToken) {
        String json = "{\"orderId\":\"GPA." + purchaseToken + "\",\"productId\":\"" + productId + "\",\"purchaseToken\":\""
                + purchaseToken + "\",\"purchaseState\":0,\"purchaseTime\":" + System.currentTimeMillis() + ",\"acknowledged\":false}";
        try {
            synchronized (PURCHASES) {
                PURCHASES.put(purchaseToken, new Purchase(json, ""));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        System.setProperty("billing.standin.purchase." + purchaseToken, productId);
    }

    private static java.util.List<Purchase> purchases() {
        synchronized (PURCHASES) {
            return new ArrayList<>(PURCHASES.values());
        }
    }

    public b_2(Context context, GooglePlayPayment listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.f = new LayoutMetrics(null, this.e, null);
        this.listener = listener;
    }

    /** The purchase-broadcast receivers (e, f) registered on context b. */
    public static final class Broadcasts {
        public final Context b;
        public final d0_2 e;
        public final d0_2 f;

        public Broadcasts(Context b, d0_2 e, d0_2 f) {
            this.b = b;
            this.e = e;
            this.f = f;
        }
    }

    /** The service connection: a its lock, b whether it was disconnected, c the state listener. */
    public static final class Connection implements ServiceConnection {
        public final Object a = new Object();
        public boolean b;
        public Object c;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (a) {
                b = true;
            }
        }
    }

    /** Whether the client is connected (never, here). */
    public boolean b() {
        return isReady();
    }

    /** Connects for the listener: there is no billing service, so its setup finishes unavailable, unless a test's purchase is on the account. */
    public void f(GooglePlayPayment listener) {
        if (purchases().isEmpty()) {
            listener.onSetupFinished(z_2.o);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            a = 2;
            listener.onSetupFinished(new f(BillingResponseCode.OK, ""));
        });
    }

    private static BillingResult unavailable() {
        return z_2.o.toBillingResult();
    }

    @Override
    public int getConnectionState() {
        // A connected client (a is 2, so isReady is true) still reports DISCONNECTED here, while
        // Play Billing's client reports CONNECTING and CONNECTED for those states.
        return a == 3 ? ConnectionState.CLOSED : ConnectionState.DISCONNECTED;
    }

    @Override
    public boolean isReady() {
        return a == 2;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // This always answers BILLING_UNAVAILABLE, on the caller's thread before returning, even
        // with a test purchase on the account; Play Billing's client binds to the Google Play
        // billing service and answers once setup ends.
        listener.onBillingSetupFinished(unavailable());
    }

    @Override
    public void endConnection() {
        // Only the state changes here, while Play Billing's client also unbinds its service and
        // drops its receivers and executor.
        a = 3;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // This answers BILLING_UNAVAILABLE in every state; Play Billing's client answers
        // SERVICE_DISCONNECTED when not ready and otherwise whether the feature is supported.
        return unavailable();
    }

    /**
     * Connected (a test's purchase is on the account), the flow answers the purchases on the account as bought (a test
     * sets the one its purchase buys), on the main thread as Play's does; else it is unavailable.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // params and activity are never read: whatever product is asked for, every purchase on the
        // account comes back bought, and no purchase screen is shown.
        java.util.List<Purchase> bought = purchases();
        if (a != 2 || bought.isEmpty()) {
            return unavailable();
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(new f(BillingResponseCode.OK, ""), bought));
        return new f(BillingResponseCode.OK, "").toBillingResult();
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return unavailable();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return unavailable();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return unavailable();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // This is unavailable even when connected, so a test purchase stays unacknowledged; Play
        // Billing's client acknowledges it.
        listener.onAcknowledgePurchaseResponse(unavailable());
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        if (a != 2) {
            listener.onConsumeResponse(unavailable(), params.getPurchaseToken());
            return;
        }
        Purchase consumed;
        synchronized (PURCHASES) {
            consumed = PURCHASES.remove(params.getPurchaseToken());
        }
        listener.onConsumeResponse(new f(consumed != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, "")
                .toBillingResult(), params.getPurchaseToken());
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        listener.onAlternativeBillingOnlyTokenResponse(unavailable(), null);
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        listener.onExternalOfferReportingDetailsResponse(unavailable(), null);
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        listener.onBillingConfigResponse(unavailable(), null);
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(unavailable());
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        listener.onExternalOfferAvailabilityResponse(unavailable());
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // This is unavailable even when connected, unlike querySkuDetailsAsync; Play Billing's
        // client answers the products' details once ready.
        listener.onProductDetailsResponse(unavailable(), Collections.emptyList());
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(unavailable(), null);
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(unavailable(), null);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // This is unavailable even when connected; only the String overload below answers the
        // account's purchases.
        listener.onQueryPurchasesResponse(unavailable(), Collections.emptyList());
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (a != 2) {
            listener.onQueryPurchasesResponse(unavailable(), Collections.emptyList());
            return;
        }
        listener.onQueryPurchasesResponse(new f(BillingResponseCode.OK, "").toBillingResult(),
                "inapp".equals(skuType) ? purchases() : Collections.emptyList());
    }

    /** Connected, Play knows the products asked for; else unavailable. */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (a != 2) {
            listener.onSkuDetailsResponse(unavailable(), null);
            return;
        }
        java.util.List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType() + "\"}"));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        listener.onSkuDetailsResponse(new f(BillingResponseCode.OK, "").toBillingResult(), details);
    }
}
