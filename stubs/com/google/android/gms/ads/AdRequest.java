// Stand-in for Google's ad SDK (no ad server can be reached here): only the members the app calls.
package com.google.android.gms.ads;

/** A request for an ad. With no ad server, nothing reads what it names, so it carries nothing. */
public class AdRequest {

    public static class Builder {
        /**
         * Ignores the agent, which the real builder records.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
