/*
 * Single shared factory for the dealer repository; the private constructor leaves INSTANCE as the
 * only instance.
 */
package com.teltara.bluelink.kotlin.repository.ccdealer;

public final class CCDealerRepositoryFactory {
    public static final CCDealerRepositoryFactory INSTANCE = new CCDealerRepositoryFactory();

    private CCDealerRepositoryFactory() {
    }

    /**
     * Creates a new CCDealerDataRepository on every call, without caching.
     */
    public final CCDealerRepository getRepository() {
        return new CCDealerDataRepository();
    }
}
