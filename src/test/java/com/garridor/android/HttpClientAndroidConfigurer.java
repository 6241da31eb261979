/*
 * Keeps Robolectric's instrumenting class loader from taking org.apache.http, so those classes
 * load from the test class path. The exclusion is added after the parent's configure, so
 * Robolectric's default setup stays as it is.
 */
package com.garridor.android;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/** Loads httpclient/httpcore from the normal class path instead of android-all's old org.apache.http. */
public class HttpClientAndroidConfigurer extends AndroidConfigurer {
    public HttpClientAndroidConfigurer(ShadowProviders shadowProviders) { super(shadowProviders); }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("org.apache.http");
    }
}
