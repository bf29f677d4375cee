/*
 * Single shared factory for the weather repository; the private constructor leaves INSTANCE as the
 * only instance.
 */
package com.teltara.bluelink.kotlin.repository.aeris;

public final class WeatherRepositoryFactory {
    public static final WeatherRepositoryFactory INSTANCE = new WeatherRepositoryFactory();

    private WeatherRepositoryFactory() {
    }

    /**
     * Creates a new WeatherDataRepository on every call, without caching.
     */
    public final WeatherRepository getRepository() {
        return new WeatherDataRepository();
    }
}
