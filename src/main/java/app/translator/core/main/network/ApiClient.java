/*
 * A shared, mutable static that starts null; any code building a request may replace it.
 */
package app.translator.core.main.network;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit instance the last request was built with.
 */
public class ApiClient {
    public static Retrofit retrofit;
}
