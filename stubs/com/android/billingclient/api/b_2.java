// Stands in for Play Billing's client implementation under the name the payment code uses (b_2).
// No billing service runs here: the client never connects, so setup answers "billing unavailable",
// it is never ready, every call answers unavailable and nothing is bought.
// It reports to GooglePlayPayment and logs through LayoutMetrics.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import app.book.dao.LayoutMetrics;
import group.deny.platform_google.payment.GooglePlayPayment;
import java.util.Collections;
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

    /** Connects for the listener: there is no billing service, so its setup finishes unavailable. */
    public void f(GooglePlayPayment listener) {
        listener.onSetupFinished(z_2.o);
    }

    private static BillingResult unavailable() {
        return z_2.o.toBillingResult();
    }

    @Override
    public int getConnectionState() {
        return a == 3 ? ConnectionState.CLOSED : ConnectionState.DISCONNECTED;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(unavailable());
    }

    @Override
    public void endConnection() {
        a = 3;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return unavailable();
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return unavailable();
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
        listener.onAcknowledgePurchaseResponse(unavailable());
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(unavailable(), params.getPurchaseToken());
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
        listener.onQueryPurchasesResponse(unavailable(), Collections.emptyList());
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(unavailable(), Collections.emptyList());
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(unavailable(), null);
    }
}
