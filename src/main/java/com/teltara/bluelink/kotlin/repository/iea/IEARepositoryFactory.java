/*
 * Hands out a new IEAServiceDataRepository on each getRepository call through a single shared
 * INSTANCE.
 */
package com.teltara.bluelink.kotlin.repository.iea;

public final class IEARepositoryFactory {
    public static final IEARepositoryFactory INSTANCE = new IEARepositoryFactory();

    private IEARepositoryFactory() {}

    public final IEARepository getRepository() {
        return new IEAServiceDataRepository();
    }
}
