/*
 * Wraps an OkHttp Headers.Builder so that a header it rejects is printed and skipped instead of
 * thrown. This keeps chained header() and headers() calls going until build().
 */
package com.dalsania.servermodule.api;

import okhttp3.Headers;

public class SafetyHeadBuilder {

    private Headers.Builder builder = new Headers.Builder();

    public SafetyHeadBuilder() {
    }

    public SafetyHeadBuilder header(String key, String value) {
        try {
            // set replaces any existing values for the name, whereas headers() below uses add, so
            // duplicates copied from the source are kept.
            builder.set(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public SafetyHeadBuilder headers(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            try {
                String key = headers.name(i);
                String value = headers.value(i);
                builder.add(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public Headers build() {
        return builder.build();
    }
}
