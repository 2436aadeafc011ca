// Stand-in for the customer-service SDK's ConsultSource (com.qiyukf.unicorn), written from the app's calls.
package com.qiyukf.unicorn.api;

/** Where a customer-service chat was opened from. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
