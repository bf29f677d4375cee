/*
 * Single shared factory for the Contentful repository; the private constructor leaves INSTANCE as
 * the only instance.
 */
package com.teltara.bluelink.kotlin.repository.contentful;

public final class ContentfulRepositoryFactory {
    public static final ContentfulRepositoryFactory INSTANCE = new ContentfulRepositoryFactory();

    private ContentfulRepositoryFactory() {
    }

    /**
     * Creates a new ContentfulDataRepository on every call, so callers never share repository
     * state.
     */
    public final ContentfulRepository getRepository() {
        return new ContentfulDataRepository();
    }
}
