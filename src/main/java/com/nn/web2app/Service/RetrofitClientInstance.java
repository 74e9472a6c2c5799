package com.nn.web2app.Service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    /**
     * System property that points the app at another icon service, such as the stand-in in
     * stubs/; the public service is the default.
     */
    public static final String BASE_URL_PROPERTY = "web2app.iconServiceUrl";

    private static final String BASE_URL = "https://besticon-demo.herokuapp.com/";

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
