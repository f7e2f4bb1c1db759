// Stand-in for Google's ad SDK (no ad server can be reached here): only the members the app calls.
package com.google.android.gms.ads;

/** A request for an ad; it carries only the request agent the app names. */
public class AdRequest {
    private final String requestAgent;

    private AdRequest(Builder builder) {
        requestAgent = builder.requestAgent;
    }

    public static class Builder {
        private String requestAgent;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
